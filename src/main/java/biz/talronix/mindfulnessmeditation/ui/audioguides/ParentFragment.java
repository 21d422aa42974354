/*
 * Shows two child screens, an on-device list and an online list, in one container and switches
 * between them with tabs. onCreate must run before onCreateView: it sets onDevice and online,
 * either as new fragments or as the children restored after a configuration change. onCreateView
 * adds any child not yet added and registers this fragment as the tab listener. Each tab selection
 * then hides one child and shows the other in a single transaction. The first tab is chosen by
 * InitialTabTask on the database executor; without a context, the tab at index 1 is selected at
 * once.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import biz.talronix.mindfulnessmeditation.R;
import biz.talronix.mindfulnessmeditation.data.MeditationDao;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;
import biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice.OnDeviceFragment;
import biz.talronix.mindfulnessmeditation.ui.audioguides.online.OnlineFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ParentFragment
    extends Fragment
    implements TabLayout.OnTabSelectedListener
{
    /**
     * Position of the on-device tab; every other position counts as the online tab.
     */
    public static final int FIRST_TAB_INDEX = 0;

    public OnDeviceFragment onDevice;

    public OnlineFragment online;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
            R.layout.fragment_audio_guides,
            container,
            false
        );

        FragmentManager fragmentManager = this.getChildFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The isAdded checks keep restored children from being added twice. onDevice goes in
        // before online, which is the order onCreate relies on when it reads restored.get(0) and
        // restored.get(1).
        if (onDevice.isAdded() == false) {
            transaction.add(R.id.fragmentContainer, onDevice);
        }

        if (online.isAdded() == false) {
            transaction.add(R.id.fragmentContainer, online);
        }

        transaction.commit();

        TabLayout tabLayout = root.findViewById(R.id.tabLayout);

        tabLayout.addOnTabSelectedListener(this);

        showInitialTab(tabLayout);

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Fragment> restored = this.getChildFragmentManager().getFragments();

        // Children are created once per fragment instance here rather than in onCreateView, so
        // view recreation reuses them; after a configuration change the restored ones are kept.
        onDevice = restored.isEmpty() ? new OnDeviceFragment() : (OnDeviceFragment) restored.get(0);
        online   = restored.isEmpty() ? new OnlineFragment() : (OnlineFragment) restored.get(1);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentManager fragmentManager = this.getChildFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // hide other fragment
        Fragment hideFragment = tab.getPosition() == FIRST_TAB_INDEX ? online : onDevice;
        transaction.hide(hideFragment);

        // show selected fragment
        Fragment showFragment = tab.getPosition() == FIRST_TAB_INDEX ? onDevice : online;
        transaction.show(showFragment);

        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // noop
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }

    /**
     * Needs a context to open the database; the tab is picked off the UI thread by the task, not
     * here.
     */
    private void showInitialTab(TabLayout tabLayout) {
        Context context = this.getContext();

        if (context == null) {
            tabLayout.selectTab(tabLayout.getTabAt(FIRST_TAB_INDEX + 1), true);
            return;
        }

        MeditationDatabase database =
            MeditationDatabase.getInstance(context);

        MeditationDao dao = database.meditationDao();

        MeditationDatabase.executor.execute(new InitialTabTask(dao, context, tabLayout));
    }
}
