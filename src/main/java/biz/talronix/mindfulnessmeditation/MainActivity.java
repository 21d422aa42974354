/*
 * Hosts the app's screens under a bottom navigation bar. Each selected item builds a new fragment
 * and swaps it into the container. On a first start the audio guides item is selected, so that
 * screen shows.
 */
package biz.talronix.mindfulnessmeditation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import biz.talronix.mindfulnessmeditation.ui.notifications.NotificationsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: a bottom navigation of the four screens.
 */
public class MainActivity
    extends AppCompatActivity
    implements BottomNavigationView.OnNavigationItemSelectedListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(this);

        // Runs only on a first start. After recreation the fragment manager restores the shown
        // fragment itself, and selecting an item again would replace it with a fresh one.
        if (savedInstanceState == null) {
            navigation.setSelectedItemId(R.id.navigation_audio_guides);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        Fragment fragment;

        if (id == R.id.navigation_practice_journal) {
            fragment = new biz.talronix.mindfulnessmeditation.ui.practicejournal.ParentFragment();
        }
        else if (id == R.id.navigation_notifications) {
            fragment = new NotificationsFragment();
        }
        else if (id == R.id.navigation_support) {
            fragment = new biz.talronix.mindfulnessmeditation.ui.support.ParentFragment();
        }
        else {
            // Any other id falls to the audio guides screen, including the audio guides item
            // itself.
            fragment = new biz.talronix.mindfulnessmeditation.ui.audioguides.ParentFragment();
        }

        // replace drops whatever fragment the container held, so only one screen lives there at a
        // time.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit();

        // Returning true lets the bar mark the item as selected.
        return true;
    }
}
