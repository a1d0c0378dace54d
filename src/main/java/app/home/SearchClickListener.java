/*
 * Submits whatever text is in the fragment's editText through HomeFragment.submitUrl, with no
 * trimming or check here.
 */
package app.home;

import android.view.View;

import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

public class SearchClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * @param fragment {@link HomeFragment}.
     */
    public SearchClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.submitUrl(this.fragment.editText.getText().toString());
    }
}
