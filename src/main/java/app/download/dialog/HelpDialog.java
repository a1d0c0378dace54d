package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.altevia.savetik.nowatermark.R;

import h.b.k.g_2;

import i.c.c.r.h_2;

/**
 * Shows help text as HTML.
 */
public class HelpDialog extends h.n.d.c {

    public h_2 mFirebaseRemoteConfig;

    // Configuramos el diálogo que hereda de DialogFragment
    @Override
    public Dialog f(Bundle savedInstanceState) {
        mFirebaseRemoteConfig = h_2.a();
        g_2.a builder = new g_2.a(C());

        // The message is the "help_text" value from mFirebaseRemoteConfig, so markup in it is
        // shown formatted.
        Spanned spanned = Html.fromHtml(mFirebaseRemoteConfig.a("help_text"));
        builder.a.h = spanned;
        // OK has no handler logic of its own.
        builder.a(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.a();
    }

}
