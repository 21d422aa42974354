/*
 * Test helpers: a cleared singleton database, MainActivity started on a chosen item, and polling
 * for conditions that depend on background work.
 */
package biz.talronix.mindfulnessmeditation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class Screens {

    public static MeditationDatabase emptyDatabase() throws Exception {
        MeditationDatabase database =
            MeditationDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Cleared on the database executor because Room rejects this call on the main thread.
        // get() waits until it is done. The singleton outlives each test, so tests start here to
        // drop earlier rows.
        MeditationDatabase.executor.submit(database::clearAllTables).get();
        return database;
    }

    /** Starts the app, chooses the item (0: none) and returns the screen shown. */
    public static Fragment show(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s in all. Each round idles the main looper so that
        // posted LiveData and Handler work can run. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
