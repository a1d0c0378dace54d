/*
 * Reads the text of the first clipboard item and passes it to HomeFragment.submitUrl. Any
 * exception along the way, such as an empty clipboard or an item with no text, ends in a toast
 * asking for a valid URL.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

public class PasteClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * @param fragment {@link HomeFragment}.
     */
    public PasteClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipBoard =
                    (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // getPrimaryClip returns null when the clipboard is empty, and the resulting
            // NullPointerException is caught below.
            ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
            this.fragment.submitUrl(item.getText().toString());
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), "Please copy a valid TikTok URL", Toast.LENGTH_SHORT).show();
        }
    }
}
