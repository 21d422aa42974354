/*
 * Robolectric tests of the audio guides screen. They check which tab it opens on for an empty or
 * filled database, that recreation keeps that state, and that tapping a stored guide starts the
 * player with that guide. Each test resets the shared database first. It then polls with
 * Screens.waitFor, because the tab choice and the list come from background Room work.
 */
package biz.talronix.mindfulnessmeditation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.sqlite.db.SupportSQLiteDatabase;

import biz.talronix.mindfulnessmeditation.data.Meditation;
import biz.talronix.mindfulnessmeditation.ui.audioguides.ParentFragment;
import biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice.PlayerActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioGuidesTest {

    private static int selectedTab(ParentFragment screen) {
        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        return tabs.getSelectedTabPosition();
    }

    @Test
    public void withNoStoredGuideTheOnlineTabShowsAlsoAfterRecreation() throws Exception {
        Screens.emptyDatabase();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class);
        // Pass 0 sets the activity up and pass 1 recreates it, so the same checks run after a
        // restore. Exactly two child fragments after recreation shows the restore added no second
        // pair.
        for (int i = 0; i < 2; i++) {
            ParentFragment screen = (ParentFragment) (i == 0 ? app.setup() : app.recreate()).get()
                .getSupportFragmentManager().findFragmentById(R.id.container);
            Screens.waitFor(() -> screen.onDevice.isHidden() && !screen.online.isHidden());
            assertEquals(1, selectedTab(screen));
            assertEquals(2, screen.getChildFragmentManager().getFragments().size());
        }
    }

    @Test
    public void storedGuidesAreListedAndATapPlaysIt() throws Exception {
        SupportSQLiteDatabase database =
            Screens.emptyDatabase().getOpenHelper().getWritableDatabase();
        for (String name : new String[] {"body", "breath"}) {
            database.execSQL(
                "INSERT INTO Meditation (title, author, duration, fileName) VALUES (?, ?, ?, ?)",
                new Object[] {name, "Ann", "10:00", name});
        }
        ParentFragment screen = (ParentFragment) Screens.show(0);
        LinearLayout list = screen.onDevice.meditationsLayout;
        Screens.waitFor(() -> screen.online.isHidden() && !screen.onDevice.isHidden()
            && list.getChildCount() == 2);
        assertEquals(0, selectedTab(screen));

        // Child 1 is "breath" because getAll orders by id. The fileName found in the extra
        // therefore proves that the tapped row's own meditation was sent.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        Meditation meditation = (Meditation) intent.getSerializableExtra(
            screen.getString(R.string.extra_key_meditation));
        assertEquals("breath", meditation.fileName);
    }
}
