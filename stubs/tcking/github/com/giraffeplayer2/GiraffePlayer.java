// Stand-in for GiraffePlayer2's GiraffePlayer: keeps the video path and a started/released state and
// writes start/release to android.util.Log (tag "GiraffePlayer"); does no playback.
package tcking.github.com.giraffeplayer2;

import android.util.Log;

public class GiraffePlayer {
    private final String videoPath;
    private boolean started;

    GiraffePlayer(String videoPath) {
        this.videoPath = videoPath;
    }

    public void start() {
        started = true;
        Log.i("GiraffePlayer", "start " + videoPath);
    }

    public void release() {
        if (started) {
            Log.i("GiraffePlayer", "release " + videoPath);
        }
        started = false;
    }
}
