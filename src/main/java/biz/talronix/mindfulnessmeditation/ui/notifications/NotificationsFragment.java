/*
 * Shows the text held by a NotificationsViewModel in a single TextView and updates it whenever
 * that value changes.
 */
package biz.talronix.mindfulnessmeditation.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import biz.talronix.mindfulnessmeditation.R;

public class NotificationsFragment extends Fragment {

    public NotificationsViewModel viewModel;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        // Scoped to this fragment, so the same view model returns after the view is rebuilt.
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        View root = inflater.inflate(
            R.layout.fragment_notifications,
            container,
            false
        );

        final TextView textView = root.findViewById(R.id.text_notifications);

        // Bound to the view lifecycle, so updates stop when the view is destroyed, and each new
        // view registers its own observer.
        viewModel.text.observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                textView.setText(text);
            }
        });

        return root;
    }
}
