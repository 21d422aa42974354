/*
 * Checks that the journal screen groups entries by calendar date, with one row per date and the
 * oldest date first. Each row lists its entries' names one per line. A later entry must join its
 * date's existing row rather than add a new one.
 */
package biz.talronix.mindfulnessmeditation;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talronix.mindfulnessmeditation.data.JournalDao;
import biz.talronix.mindfulnessmeditation.data.JournalEntry;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;
import biz.talronix.mindfulnessmeditation.ui.practicejournal.ParentFragment;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeJournalTest {

    private static final long NOW = System.currentTimeMillis();

    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, so two days fall on a different date from NOW.
     */
    private static final long TWO_DAYS_AGO = NOW - 2 * 24 * 60 * 60 * 1000L;

    private static void add(JournalDao dao, String name, long time) throws Exception {
        JournalEntry entry = new JournalEntry(name);
        entry.time = time;
        // Waiting on the future makes the insert finish before the test goes on.
        MeditationDatabase.executor.submit(() -> dao.insert(entry)).get();
    }

    private static String text(LinearLayout layout, int index, int id) {
        return ((TextView) layout.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void entriesAreGroupedByDateAndEachDateShowsOnce() throws Exception {
        JournalDao dao = Screens.emptyDatabase().journalDao();
        add(dao, "body", NOW);
        add(dao, "breath", TWO_DAYS_AGO);
        add(dao, "sound", TWO_DAYS_AGO);
        ParentFragment journal = (ParentFragment) Screens.show(R.id.navigation_practice_journal);
        LinearLayout layout = journal.entriesLayout;
        Screens.waitFor(() -> layout.getChildCount() == 2);
        assertEquals(DateFormat.getDateInstance().format(new Date(TWO_DAYS_AGO)),
            text(layout, 0, R.id.textViewTitle));
        // Same-time entries keep insertion order through the id tie-break in getAll, and each name
        // ends with a newline.
        assertEquals("breath\nsound\n", text(layout, 0, R.id.textViewSubtitle));

        add(dao, "walk", NOW);
        // "walk" has today's time, so it joins the row with "body" instead of making a third row.
        Screens.waitFor(() -> text(layout, 1, R.id.textViewSubtitle).equals("body\nwalk\n"));
        assertEquals(2, layout.getChildCount());
    }
}
