package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

/**
 * A MediaPlayer that keeps the CPU awake while it plays, so a guide goes on with the screen off.
 */
public class MeditationPlayer extends MediaPlayer {

    public MeditationPlayer(Context context) {
        super();

        // The lock is held only while playing and needs the WAKE_LOCK permission.
        setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }
}
