package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import android.view.View;

import biz.talronix.mindfulnessmeditation.R;

/**
 * Pauses a playing guide and shows the play icon, or resumes a paused one and shows the pause icon.
 */
public class PlayOrPauseListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayOrPauseListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MeditationPlayer player = activity.mediaPlayer;

        // After release the player is null, so late taps do nothing.
        if (player == null) {
            return;
        }

        // The icon shows what the next tap does: play while paused, pause while playing.
        if (player.isPlaying()) {
            player.pause();

            activity.setPlayOrPauseIcon(R.drawable.ic_play_arrow_black_24dp);
        }
        else {
            player.start();

            activity.setPlayOrPauseIcon(R.drawable.ic_pause_black_24dp);
        }
    }
}
