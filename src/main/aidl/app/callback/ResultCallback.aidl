package app.callback;

import android.os.Bundle;

/** Carries a result back to the CallbackReceiver that wrote it into a parcel. */
interface ResultCallback {
    void send(int resultCode, in Bundle resultData);
}
