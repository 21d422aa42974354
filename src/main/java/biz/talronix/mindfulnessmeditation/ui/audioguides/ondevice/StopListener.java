package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import android.view.View;

/**
 * Stops the guide, releases the player and closes the player screen.
 */
public class StopListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public StopListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Released first so playback ends at the tap rather than later in teardown.
        activity.releasePlayer();

        activity.finish();
    }
}
