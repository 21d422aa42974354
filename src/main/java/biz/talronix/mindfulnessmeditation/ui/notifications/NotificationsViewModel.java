/*
 * Holds the notifications text as LiveData with a fixed starting message; setting a new value
 * changes the shown text.
 */
package biz.talronix.mindfulnessmeditation.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {

    public LiveData<String> text = new MutableLiveData<>("No notifications.");
}
