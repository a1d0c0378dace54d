package com.altevia.savetik.nowatermark.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altevia.savetik.nowatermark.R;

import h.n.d.m0;
import h.q.b0;
import h.q.t;

import core.app.base.common.ui.notifications.NotificationsViewModel;

public class NotificationsFragment extends Fragment {

    public NotificationsViewModel viewModel;

    /**
     * Inflates fragment_notifications and keeps text_notifications showing the latest
     * viewModel.text value while the view owner U is alive.
     */
    @Override
    public View a(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        viewModel =new b0(this).a(NotificationsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        final TextView textView = root.findViewById(R.id.text_notifications);
        // Observing needs a live view owner, so this fails with a clear message instead of passing
        // null.
        m0 owner = U;
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        viewModel.text.a(owner, new t() {
            @Override
            public void a(Object o) {
                String s = (String) o;
                textView.setText(s);
            }
        });
        return root;
    }
}
