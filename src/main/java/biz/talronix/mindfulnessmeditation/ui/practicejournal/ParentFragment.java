/*
 * Lists the practice journal as one row per date, each row naming the meditations done that day.
 * onCreateView starts observing all journal entries against the view's lifecycle, and each change
 * rebuilds the rows from scratch. It groups entries by their formatted date, inflates one row per
 * date, and then posts a ScrollTask to the scroll view.
 */
package biz.talronix.mindfulnessmeditation.ui.practicejournal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import biz.talronix.mindfulnessmeditation.R;
import biz.talronix.mindfulnessmeditation.data.JournalDao;
import biz.talronix.mindfulnessmeditation.data.JournalEntry;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParentFragment
    extends Fragment
    implements Observer<List<JournalEntry>>
{
    /**
     * Both views are set in onCreateView, so they are null until then.
     */
    public ScrollView scrollView;

    public LinearLayout entriesLayout;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
            R.layout.fragment_practice_journal,
            container,
            false
        );

        scrollView =
            root.findViewById(R.id.scrollView);

        entriesLayout =
            root.findViewById(R.id.linearLayout);

        Context context = this.getContext();

        if (context != null) {
            MeditationDatabase database =
                MeditationDatabase.getInstance(context);

            JournalDao dao = database.journalDao();

            // Without a context nothing is observed, and the list stays empty.
            dao.getAll().observe(this.getViewLifecycleOwner(), this);
        }

        return root;
    }

    @Override
    public void onChanged(
        List<JournalEntry> entries
    )
    {
        // Guards against an update arriving before the views exist.
        if (entriesLayout == null) {
            return;
        }

        Context context = this.getContext();

        if (context == null) {
            return;
        }

        // --------------------------------------------------------------------
        // group entries by date
        // --------------------------------------------------------------------

        Map<String, List<String>> groupedByDate =
            new LinkedHashMap<>();

        // The LinkedHashMap keeps dates in the order they first appear in the list. Two entries
        // from the same day both land under one key, for example [breath, body].
        for (JournalEntry entry : entries) {
            DateFormat format =
                DateFormat.getDateInstance();

            // Each entry's time is read as milliseconds since the epoch and formatted in the
            // default locale and time zone.
            Date date = new Date(entry.time);

            String key = format.format(date);

            List<String> list = groupedByDate.get(key);

            if (list == null) {
                list = new ArrayList<>();

                groupedByDate.put(key, list);
            }

            list.add(entry.name);
        }

        // --------------------------------------------------------------------
        // add views for each date
        // --------------------------------------------------------------------

        entriesLayout.removeAllViews();

        for (String key : groupedByDate.keySet()) {
            StringBuilder builder = new StringBuilder();

            List<String> values = groupedByDate.get(key);

            // Every name gets a trailing newline, so [breath, body] becomes "breath\nbody\n".
            for (String value : values) {
                builder.append(value);
                builder.append("\n");
            }

            String subtitle = builder.toString();

            LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(
                R.layout.list_item_practice_journal,
                null
            );

            TextView textView;

            textView = view.findViewById(R.id.textViewTitle);
            if (textView != null) {
                textView.setText(key);
            }

            textView = view.findViewById(R.id.textViewSubtitle);
            if (textView != null) {
                textView.setText(subtitle);
            }

            // The container was cleared above, so each change shows every date once.
            entriesLayout.addView(view);
        }

        if (scrollView != null) {
            // The scroll is queued rather than run now, so it happens after this method returns
            // and the new rows are attached.
            scrollView.post(new ScrollTask(this));
        }
    }
}
