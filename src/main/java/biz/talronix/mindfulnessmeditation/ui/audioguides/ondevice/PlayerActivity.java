/*
 * Plays one meditation's MP3 from the audio folder, taking the Meditation from a serializable
 * intent extra, and closes itself when playback ends or fails. Setup in onCreate prepares the
 * player asynchronously. onPrepared sizes the seek bar and starts playback, then updateProgress
 * refreshes the time labels and reschedules itself every second until the player is released. On
 * completion a JournalEntry for the file name goes to the database executor before the activity
 * finishes. Leaving while the screen is interactive releases the player, but stopping because the
 * screen turned off keeps it playing.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import biz.talronix.mindfulnessmeditation.Preferences;
import biz.talronix.mindfulnessmeditation.R;
import biz.talronix.mindfulnessmeditation.data.JournalDao;
import biz.talronix.mindfulnessmeditation.data.JournalEntry;
import biz.talronix.mindfulnessmeditation.data.Meditation;
import biz.talronix.mindfulnessmeditation.data.MeditationDatabase;

import java.io.File;
import java.io.IOException;

public class PlayerActivity
    extends Activity
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Runs the repeating refresh that updateProgress queues.
     */
    public Handler handler = new Handler();

    /**
     * Null before setup and after releasePlayer; every method that uses it checks for null first.
     */
    public MeditationPlayer mediaPlayer;

    /**
     * Kept so onCompletion can name the journal entry after the player has finished.
     */
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);

        String extraKey = this.getString(R.string.extra_key_meditation);

        Intent activityIntent = this.getIntent();

        Meditation meditation =
            (Meditation) activityIntent.getSerializableExtra(extraKey);

        // Without the extra there is nothing to play, so the activity closes before any player
        // exists.
        if (meditation == null) {
            finish();
            return;
        }

        fileName = meditation.fileName;

        TextView view;

        view = findViewById(R.id.textViewTitle);
        if (view != null) {
            view.setText(meditation.title);
        }

        view = findViewById(R.id.textViewAuthor);
        if (view != null) {
            view.setText(meditation.author);
        }

        view = findViewById(R.id.textViewToEnd);
        if (view != null) {
            // Shows the stored duration text until the first progress refresh replaces it with a
            // computed value.
            view.setText("-" + meditation.duration);
        }

        SeekBar seekBar = findViewById(R.id.seekBarProgress);

        if (seekBar != null) {
            // Disabled, so the bar only shows progress and cannot be dragged to seek.
            seekBar.setEnabled(false);
        }

        // Shows pause from the start, since playback begins on its own once the file is prepared.
        setPlayOrPauseIcon(R.drawable.ic_pause_black_24dp);

        ImageButton button;

        button = findViewById(R.id.imageButtonPlayOrPause);
        if (button != null) {
            button.setOnClickListener(new PlayOrPauseListener(this));
        }

        button = findViewById(R.id.imageButtonStop);
        if (button != null) {
            button.setOnClickListener(new StopListener(this));
        }

        try {
            mediaPlayer = new MeditationPlayer(this);

            mediaPlayer.setOnPreparedListener(this);

            mediaPlayer.setOnCompletionListener(this);

            // A file that fails to play closes the player without a journal entry.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                releasePlayer();
                finish();
                return true;
            });

            // The path is the audio folder plus the file name plus ".mp3", so fileName "breath"
            // reads breath.mp3 in that folder.
            mediaPlayer.setDataSource(
                this,
                Uri.fromFile(
                    new File(
                        Preferences.getAudioFolder(this),
                        meditation.fileName + ".mp3"
                    )
                )
            );

            mediaPlayer.prepareAsync();
        }
        catch (IOException e) {
            // An unreadable file leaves nothing to play, so the activity closes at once.
            releasePlayer();
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The duration is in milliseconds and becomes the seek bar maximum, so the position can be
        // set on the bar without conversion.
        int duration = mediaPlayer.getDuration();

        SeekBar seekBar = findViewById(R.id.seekBarProgress);
        if (seekBar != null) {
            seekBar.setMax(duration);
        }

        mediaPlayer.start();

        updateProgress();
    }

    @Override
    public void onStop() {
        // isInteractive is false when the stop came from the screen turning off, and in that case
        // the player and activity stay alive.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // keep playing while the screen is off
        if (powerManager.isInteractive()) {
            releasePlayer();

            finish();
        }

        super.onStop();
    }

    @SuppressLint("DefaultLocale")
    public final String formatTime(int seconds) {
        int minutePart = seconds / 60;
        int secondPart = seconds % 60;

        return String.format("%02d:%02d", minutePart, secondPart);
    }

    /**
     * stop is called only while playing; release and nulling follow, so a second call returns at
     * once.
     */
    public final void releasePlayer() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        mediaPlayer.release();

        mediaPlayer = null;
    }

    public final void setPlayOrPauseIcon(int resource) {
        ImageButton button = findViewById(R.id.imageButtonPlayOrPause);

        if (button != null) {
            button.setImageResource(resource);
        }
    }

    public final void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }

        // Positions are in milliseconds and integer division truncates: position 125400 of 600000
        // shows "02:05" and "-07:54".
        int fromStart = mediaPlayer.getCurrentPosition();
        int total     = mediaPlayer.getDuration();

        SeekBar seekBar = findViewById(R.id.seekBarProgress);
        if (seekBar != null) {
            seekBar.setProgress(fromStart);
        }

        TextView view;

        view = findViewById(R.id.textViewFromStart);
        if (view != null) {
            view.setText(formatTime(fromStart / 1000));
        }

        view = findViewById(R.id.textViewToEnd);
        if (view != null) {
            view.setText(
                "-" + formatTime(
                        (total - fromStart) / 1000
                    )
            );
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        };

        // The refresh queues itself one second ahead, and the chain ends on the first run after
        // mediaPlayer becomes null.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // add practice journal entry

        JournalEntry entry =
            new JournalEntry(fileName);

        MeditationDatabase database =
            MeditationDatabase.getInstance(getApplicationContext());

        JournalDao dao = database.journalDao();

        // The insert is handed to the shared database executor instead of running here; the player
        // is then released and the activity closed.
        MeditationDatabase.executor.execute(new AddJournalEntryTask(dao, entry));

        releasePlayer();

        finish();
    }
}
