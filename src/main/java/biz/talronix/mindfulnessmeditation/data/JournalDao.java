/*
 * Room access to the practice journal: an observable list of every entry, and a blocking insert
 * that callers run off the main thread.
 */
package biz.talronix.mindfulnessmeditation.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface JournalDao {

    /** All entries, oldest first. */
    @Query("SELECT * FROM JournalEntry ORDER BY time, id")
    LiveData<List<JournalEntry>> getAll();

    @Insert
    void insert(JournalEntry entry);
}
