/*
 * Checks that a CallbackReceiver survives being written to and read back from a Parcel. A result
 * sent through the read copy's callback must reach the original receiver's onResultReceived.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackReceiverTest {

    private static CallbackReceiver readBack(CallbackReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading, because writing leaves the position at the end
        // of the data.
        parcel.setDataPosition(0);
        return CallbackReceiver.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void resultSentThroughTheReadCopyReachesTheOriginal() throws RemoteException {
        Bundle[] received = new Bundle[1];
        int[] code = new int[1];
        // The arrays let the anonymous subclass hand the received code and bundle back to the
        // test.
        CallbackReceiver original = new CallbackReceiver(Parcel.obtain()) {
            @Override
            public void onResultReceived(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                received[0] = resultData;
            }
        };
        CallbackReceiver copy = readBack(original);
        Bundle data = new Bundle();
        data.putString("file", "a.mp4");
        copy.callback.send(7, data);

        // These are checked right after send, so delivery must complete before send returns.
        assertEquals(7, code[0]);
        assertEquals("a.mp4", received[0].getString("file"));
        // Every parcel written from one receiver carries the same binder.
        assertSame(copy.callback.asBinder(), readBack(original).callback.asBinder());
    }
}
