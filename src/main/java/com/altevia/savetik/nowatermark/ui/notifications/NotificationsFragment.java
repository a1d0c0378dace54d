/*
 * Shows one text view that mirrors the text LiveData of NotificationsViewModel.
 */
package com.altevia.savetik.nowatermark.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altevia.savetik.nowatermark.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import core.app.base.common.ui.notifications.NotificationsViewModel;

public class NotificationsFragment extends Fragment {

    public NotificationsViewModel viewModel;

    /**
     * Inflates fragment_notifications and keeps text_notifications showing the latest
     * viewModel.text value while the view's lifecycle owner is alive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its text survive view re-creation.
        viewModel =new ViewModelProvider(this).get(NotificationsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        final TextView textView = root.findViewById(R.id.text_notifications);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so re-creating the view does not stack duplicate observers.
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.text.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
