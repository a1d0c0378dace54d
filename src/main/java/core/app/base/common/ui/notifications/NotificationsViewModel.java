/*
 * A ViewModel with a single observable text value. Its initial value is the empty-state message
 * that TabsTest expects the Notifications tab to show.
 */
package core.app.base.common.ui.notifications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text that the Notifications tab shows.
 */
public class NotificationsViewModel extends ViewModel {

    public final MutableLiveData<String> text = new MutableLiveData<>("No new notifications");
}
