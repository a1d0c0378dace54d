/*
 * Shows an alert whose message is the Remote Config value "help_text", rendered from HTML so its
 * markup appears formatted. The config instance is fetched on every dialog creation.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.altevia.savetik.nowatermark.R;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class HelpDialog extends androidx.fragment.app.DialogFragment {

    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    // Configuramos el diálogo que hereda de DialogFragment
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // getString returns the currently active value for the key, so text fetched and activated
        // elsewhere appears here without a change to this class.
        Spanned spanned = Html.fromHtml(mFirebaseRemoteConfig.getString("help_text"));
        builder.setMessage(spanned);
        // The listener is empty because AlertDialog dismisses itself after a button press.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }

}
