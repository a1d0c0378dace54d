package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.altevia.savetik.nowatermark.R;

import androidx.appcompat.app.AlertDialog;

public class InfoDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Returns a new dialog with no arguments set on it.
     */
    public static InfoDialog newInstance() {
        // Iniciamos el diálogo
        InfoDialog fragment = new InfoDialog();

        return fragment;
    }

    // Configuramos el diálogo que hereda de DialogFragment
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Text comes from the "info_text" argument and is rendered as HTML, so markup in it is
        // shown formatted.
        String message = getArguments().getString("info_text");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        Spanned spanned = Html.fromHtml(message);
        builder.setMessage(spanned);
        // OK has no handler logic of its own.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }

}
