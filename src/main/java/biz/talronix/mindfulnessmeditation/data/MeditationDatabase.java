/*
 * One Room database holds meditations and journal entries. It is built once per process under the
 * class lock and shared through getInstance. Its single-thread executor runs blocking inserts,
 * clears and reads in submission order, away from the main thread.
 */
package biz.talronix.mindfulnessmeditation.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {Meditation.class, JournalEntry.class}, version = 1, exportSchema = false)
public abstract class MeditationDatabase extends RoomDatabase {

    /** Runs the database work that Room keeps off the main thread, one task after another. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static MeditationDatabase instance;

    public abstract MeditationDao meditationDao();

    public abstract JournalDao journalDao();

    public static synchronized MeditationDatabase getInstance(Context context) {
        if (instance == null) {
            // Passing the application context keeps the database from holding on to whichever
            // activity or fragment asked first.
            instance = Room.databaseBuilder(
                context.getApplicationContext(),
                MeditationDatabase.class,
                "meditation.db"
            ).build();
        }

        return instance;
    }
}
