package app.download.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.altevia.savetik.nowatermark.R;

import h.b.k.g_2;
import h.n.d.r;
import h.n.d.z;

/**
 * Sends the user to this app's system settings page to grant storage permission.
 */
public class PermissionDialog extends h.n.d.c {

    @Override
    public void a(r manager, String tag) {
        z ft = new h.n.d.a(manager);
        ft.a(0, this, tag, 1);
        ft.b();
    }

    @Override
    public Dialog f(Bundle savedInstanceState) {
        g_2.a builder = new g_2.a(this.h());

        builder.a.h = builder.a.a.getText(R.string.ask_permission);
        builder.a(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The package URI with this app's package name selects its details page, where the
                // permission can be granted by hand.
                Intent i = new Intent();
                i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", PermissionDialog.this.h().getPackageName(), null));
                PermissionDialog.this.a(i);
            }
        });
        builder.a.k = builder.a.a.getText(R.string.cancel);
        builder.a.l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling only repeats the ask_permission text as a toast; nothing else
                // happens.
                Toast.makeText(PermissionDialog.this.h(), R.string.ask_permission,
                        Toast.LENGTH_LONG).show();
            }
        };

        return builder.a();
    }

}
