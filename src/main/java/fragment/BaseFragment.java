/*
 * Narrows view creation to a two-argument abstract method. The framework's three-argument call
 * forwards to it and drops savedInstanceState, so subclasses build their views without seeing the
 * saved state.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose subclasses build their view in onCreateView(LayoutInflater, ViewGroup).
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        return onCreateView(inflater, container);
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);
}
