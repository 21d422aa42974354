/*
 * Tests the bottom navigation and two simple screens. Each item shows its fragment class, the
 * notifications text follows its view model, and the support screen's donate text holds one
 * tappable link.
 */
package biz.talronix.mindfulnessmeditation;

import static biz.talronix.mindfulnessmeditation.Screens.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import biz.talronix.mindfulnessmeditation.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnAudioGuidesAndEachItemShowsItsScreen() throws Exception {
        Screens.emptyDatabase();
        // Item 0 matches no menu item, so the fragment seen is the one MainActivity selected on
        // first start.
        assertTrue(show(0) instanceof
            biz.talronix.mindfulnessmeditation.ui.audioguides.ParentFragment);
        assertTrue(show(R.id.navigation_practice_journal) instanceof
            biz.talronix.mindfulnessmeditation.ui.practicejournal.ParentFragment);
        assertTrue(show(R.id.navigation_notifications) instanceof NotificationsFragment);
        assertTrue(show(R.id.navigation_support) instanceof
            biz.talronix.mindfulnessmeditation.ui.support.ParentFragment);
    }

    @Test
    public void notificationsFollowTheViewModelText() {
        NotificationsFragment screen = (NotificationsFragment) show(R.id.navigation_notifications);
        TextView text = screen.requireView().findViewById(R.id.text_notifications);
        ((MutableLiveData<String>) screen.viewModel.text).setValue("Sit");
        assertEquals("Sit", text.getText().toString());
    }

    @Test
    public void theDonateTextHoldsAClickableLink() {
        TextView donate = show(R.id.navigation_support).requireView()
            .findViewById(R.id.textViewDonate);
        // LinkMovementMethod is what makes URLSpans in a TextView respond to taps. The span count
        // then checks that there is exactly one link.
        assertTrue(donate.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) donate.getText();
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
    }
}
