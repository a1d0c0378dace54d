package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.altevia.savetik.nowatermark.R;

import h.b.k.g_2;

public class InfoDialog extends h.n.d.c {

    /**
     * Returns a new dialog with no arguments set on it.
     */
    public static InfoDialog newInstance() {
        Bundle args = new Bundle();

        // Iniciamos el diálogo
        InfoDialog fragment = new InfoDialog();

        return fragment;
    }

    // Configuramos el diálogo que hereda de DialogFragment
    @Override
    public Dialog f(Bundle savedInstanceState) {
        // Text comes from the "info_text" entry of i_3 and is rendered as HTML, so markup in it is
        // shown formatted.
        String message = i_3.getString("info_text");
        g_2.a builder = new g_2.a(C());
        Spanned spanned = Html.fromHtml(message);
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
