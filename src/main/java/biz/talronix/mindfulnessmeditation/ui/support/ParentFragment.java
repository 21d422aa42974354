/*
 * Builds the support screen from its layout and makes the links in its donate text respond to
 * taps.
 */
package biz.talronix.mindfulnessmeditation.ui.support;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.talronix.mindfulnessmeditation.R;
import fragment.BaseFragment;

public class ParentFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the layout's own root without adding it to the container, so that
        // root is what this method returns.
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        TextView donate = view.findViewById(R.id.textViewDonate);

        // makes the links in the donate text clickable
        if (donate != null){
            donate.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return view;
    }

}
