/*
 * Shows the ask_permission message with two choices. OK opens this app's page in the system
 * application settings, where permissions can be changed. Cancel repeats the same message as a
 * long toast. show is overridden to add the fragment through its own transaction.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.altevia.savetik.nowatermark.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PermissionDialog extends androidx.fragment.app.DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        builder.setMessage(R.string.ask_permission);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent();
                i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI carrying this app's package name selects its details page in
                // settings.
                i.setData(Uri.fromParts("package", PermissionDialog.this.getActivity().getPackageName(), null));
                PermissionDialog.this.startActivity(i);
            }
        });
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // getActivity is read at click time, when the dialog is still attached to its
                // activity.
                Toast.makeText(PermissionDialog.this.getActivity(), R.string.ask_permission,
                        Toast.LENGTH_LONG).show();
            }
        };
        builder.setNegativeButton(R.string.cancel, negativeListener);

        return builder.create();
    }

}
