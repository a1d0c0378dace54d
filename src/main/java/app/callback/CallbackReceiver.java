package app.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a binder callback. Results sent through the callback are delivered
 * to {@link #onResultReceived(int, Bundle)}.
 */
@SuppressLint("BanParcelableUsage")
public class CallbackReceiver implements Parcelable {
    /**
     * handler is always null, so send never posts. onResultReceived runs directly on whatever
     * thread calls send, which for a remote caller is a binder thread.
     */
    public final Handler handler = null;

    public ResultCallback callback;

    /**
     * Handle the onResultReceived callback.
     * <p>
     * Override to handle the callback result.
     * </p>
     *
     * @param resultCode The result code sent through the callback
     * @param resultData The result data sent through the callback
     */
    public void onResultReceived(int resultCode, Bundle resultData) {
    }

    /**
     * The implementation of the callback to send across binder. Results are posted to the
     * handler if there is one, otherwise delivered directly.
     */
    public class CallbackStub extends ResultCallback.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                CallbackReceiver.this.onResultReceived(resultCode, resultData);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onResultReceived(resultCode, resultData);
        }
    }

    /**
     * The reading side keeps the callback carried in the parcel, so results sent through it go to
     * the object that wrote the parcel.
     */
    public CallbackReceiver(Parcel in) {
        callback = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock means concurrent writes create only one stub, and every parcel written from
        // this object carries the same binder.
        synchronized (this) {
            if (callback == null) {
                callback = new CallbackStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Parcelable.Creator<CallbackReceiver> CREATOR
            = new Parcelable.Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
}
