/*
 * Shows stored meditations as a list that rebuilds itself from Room. onCreateView inflates the
 * layout and subscribes to the DAO's LiveData, and every onChanged clears and refills the list
 * with one row per meditation. Tapping a row starts PlayerActivity, with the tapped Meditation
 * object passed as a serializable extra.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import biz.talronix.mindfulnessmeditation.R;
import biz.talronix.mindfulnessmeditation.data.Meditation;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;

import java.util.List;

/**
 * Lists the meditations stored on the device; a tap plays one in PlayerActivity.
 */
public class OnDeviceFragment
    extends Fragment
    implements Observer<List<Meditation>>
{
    /**
     * Set in onCreateView before the observer is added, so onChanged always finds it. Tests read
     * its children.
     */
    public LinearLayout meditationsLayout;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(R.layout.fragment_practice_journal, container, false);

        meditationsLayout = root.findViewById(R.id.linearLayout);

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // onChanged never fills a stale layout. The current rows arrive as the first call.
        MeditationDatabase.getInstance(requireContext())
            .meditationDao()
            .getAll()
            .observe(this.getViewLifecycleOwner(), this);

        return root;
    }

    @Override
    public void onChanged(List<Meditation> meditations) {
        // Clearing first means each change replaces the list instead of appending to it. An empty
        // list leaves the layout empty.
        meditationsLayout.removeAllViews();

        for (Meditation meditation : meditations) {
            View view = getLayoutInflater().inflate(
                R.layout.list_item_practice_journal,
                meditationsLayout,
                false
            );

            TextView textView;

            textView = view.findViewById(R.id.textViewTitle);
            textView.setText(meditation.title);

            textView = view.findViewById(R.id.textViewSubtitle);
            // For example, author "Ann" and duration "10:00" give "Ann, 10:00".
            textView.setText(meditation.author + ", " + meditation.duration);

            view.setOnClickListener(clicked -> {
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                // Meditation is Serializable, so the object itself travels in the intent under the
                // string-resource key; PlayerTest starts the player with the same key.
                intent.putExtra(getString(R.string.extra_key_meditation), meditation);
                startActivity(intent);
            });

            meditationsLayout.addView(view);
        }
    }
}
