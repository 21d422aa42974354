package biz.talronix.mindfulnessmeditation;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Preferences {

    /**
     * The folder that holds the guides' mp3 files: the app's own external music folder.
     */
    public static File getAudioFolder(Context context) {
        // The platform returns null when shared storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }
}
