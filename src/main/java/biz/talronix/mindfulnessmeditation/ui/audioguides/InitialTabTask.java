/*
 * Picks the tab the audio guides screen starts on. It is meant to run off the main thread because
 * the count blocks on Room. The selection itself is then posted to the main thread, where views
 * may be changed.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides;

import android.content.Context;
import android.os.Handler;

import biz.talronix.mindfulnessmeditation.data.MeditationDao;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects the "On device" tab when a meditation is stored, else the "Online" tab.
 */
public class InitialTabTask implements Runnable {

    public final MeditationDao dao;

    public final Context context;

    public final TabLayout tabLayout;

    public InitialTabTask(MeditationDao dao, Context context, TabLayout tabLayout) {
        this.dao = dao;
        this.context = context;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        // A non-empty table gives FIRST_TAB_INDEX; an empty one, with count 0, gives the next tab.
        int index = dao.count() > 0
            ? ParentFragment.FIRST_TAB_INDEX
            : ParentFragment.FIRST_TAB_INDEX + 1;

        new Handler(context.getMainLooper()).post(
            () -> tabLayout.selectTab(tabLayout.getTabAt(index), true)
        );
    }
}
