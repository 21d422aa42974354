/*
 * Tests PlayerActivity against Robolectric's shadow media player. A guide that errors closes with
 * no journal entry. One that plays to its end shows a countdown, closes and is journaled exactly
 * once. Play/pause swaps the icon, stop releases the player, and a start without a guide closes at
 * once.
 */
package biz.talronix.mindfulnessmeditation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import biz.talronix.mindfulnessmeditation.data.Meditation;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;
import biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice.PlayerActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Registers a 3000 ms clip with no preparation delay at the audio folder's "breath.mp3", the
     * file for a meditation whose fileName is "breath". Idling the main looper lets the activity's
     * posted setup run before the test goes on.
     */
    private PlayerActivity play() {
        Context app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(Preferences.getAudioFolder(app), "breath.mp3"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
            new ShadowMediaPlayer.MediaInfo(3000, 0));
        Meditation meditation = new Meditation();
        meditation.fileName = "breath";
        Intent intent = new Intent(app, PlayerActivity.class)
            .putExtra(app.getString(R.string.extra_key_meditation), meditation);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    @Test
    public void onlyAGuidePlayedToTheEndIsJournaledAndEachCloses() throws Exception {
        MeditationDatabase database = Screens.emptyDatabase();
        PlayerActivity failed = play();
        // Firing the error listener must close the activity. The final count of one row shows this
        // failed run wrote nothing.
        shadowOf(failed.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(failed.isFinishing());

        PlayerActivity player = play();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView toEnd = player.findViewById(R.id.textViewToEnd);
        // After 1 s of a 3 s clip, 2 s remain, shown as a negative minutes:seconds countdown.
        assertEquals("-00:02", toEnd.getText().toString());

        // Three more seconds carry playback past its 3000 ms end, so completion closes the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isFinishing());
        // Waiting on an empty task lets every earlier task on the single-thread executor finish
        // first, the journal insert included.
        MeditationDatabase.executor.submit(() -> { }).get();
        try (Cursor names = database.query("SELECT name FROM JournalEntry", null)) {
            assertTrue(names.moveToFirst());
            assertEquals("breath", names.getString(0));
            assertEquals(1, names.getCount());
        }
    }

    @Test
    public void playOrPauseTogglesAndStopCloses() {
        PlayerActivity player = play();
        ImageButton button = player.findViewById(R.id.imageButtonPlayOrPause);
        button.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        int icon = R.drawable.ic_play_arrow_black_24dp;
        // getCreatedFromResId tells which drawable resource the button's current image came from.
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        icon = R.drawable.ic_pause_black_24dp;
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());

        player.findViewById(R.id.imageButtonStop).performClick();
        // After stop the field is null, which also makes PlayOrPauseListener ignore any later
        // clicks.
        assertNull(player.mediaPlayer);
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutAGuideItClosesAtOnce() {
        // Started with no meditation extra, the activity must already be finishing once setup
        // ends.
        assertTrue(Robolectric.buildActivity(PlayerActivity.class).setup().get().isFinishing());
    }
}
