/*
 * Room reads of stored meditations: a blocking row count, and the whole table ordered by id as
 * LiveData.
 */
package biz.talronix.mindfulnessmeditation.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MeditationDao {

    @Query("SELECT COUNT(*) FROM Meditation")
    int count();

    @Query("SELECT * FROM Meditation ORDER BY id")
    LiveData<List<Meditation>> getAll();
}
