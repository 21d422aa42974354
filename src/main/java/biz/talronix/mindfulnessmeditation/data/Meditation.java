package biz.talronix.mindfulnessmeditation.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Serializable so a whole meditation can travel in an Intent extra to PlayerActivity.
 */
@Entity
public class Meditation implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String title;

    public String author;

    /** Text such as "10:00". */
    public String duration;

    /** The mp3's name in the audio folder, without ".mp3". */
    public String fileName;
}
