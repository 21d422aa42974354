package biz.talronix.mindfulnessmeditation.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class JournalEntry {

    /**
     * An id of 0 lets Room assign the next one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /** When the entry was made, in epoch milliseconds. */
    public long time;

    public String name;

    public JournalEntry(String name) {
        this.name = name;
        // Stamped when the object is built, not when it is inserted.
        this.time = System.currentTimeMillis();
    }
}
