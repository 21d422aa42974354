/*
 * Static Online tab: it only inflates its layout, with no data or listeners.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.talronix.mindfulnessmeditation.R;

public class OnlineFragment extends Fragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_online, container, false);
    }
}
