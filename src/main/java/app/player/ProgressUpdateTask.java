/*
 * Runnable for a CustomGSYVideoPlayer, with kind choosing the action. Ending a gesture seek clears
 * the seeking flag, restarts the progress timer and, 100 ms later on bufferHandler, queues a
 * kind-6 pass. The default branch runs one pass of the same buffered-bar update that
 * BufferProgressUpdater repeats, but without its state check, history save or rescheduling.
 */
package app.player;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import util.ViewFinder;

/**
 * Runnable on a CustomGSYVideoPlayer. 5 ends a gesture seek, and any other value refreshes
 * buffered progress once.
 */
public final class ProgressUpdateTask implements Runnable {
    public final int kind;
    public final CustomGSYVideoPlayer player;

    public ProgressUpdateTask(CustomGSYVideoPlayer customGSYVideoPlayer, int i) {
        this.kind = i;
        this.player = customGSYVideoPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        CustomGSYVideoPlayer customGSYVideoPlayer = this.player;
        switch (i) {
            // Kinds 0-4 call shrunk members of CustomGSYVideoPlayer whose bodies the first commit doesn't hold; not kept here.
            case 5:
                customGSYVideoPlayer.isGestureSeeking = false;
                customGSYVideoPlayer.startProgressTimer();
                // Kind 6 falls into the default branch, so the buffered bar is refreshed shortly
                // after the seek ends.
                customGSYVideoPlayer.bufferHandler.postDelayed(new ProgressUpdateTask(customGSYVideoPlayer, 6), 100L);
                return;
            default:
                int duration = (int) (customGSYVideoPlayer.getDuration() / 1000);
                // Does nothing without a progress bar, or when the duration truncates to 0
                // seconds.
                if (customGSYVideoPlayer.getProgressBar() != null && duration > 0) {
                    if (customGSYVideoPlayer.getProgressBar().getMax() != duration) {
                        customGSYVideoPlayer.getProgressBar().setMax(duration);
                    }
                    int bufferedPercentage = GSYVideoManager.instance().getBufferedPercentage();
                    // Unlike BufferProgressUpdater, an out-of-range percentage leaves the
                    // secondary progress as it was instead of setting it to 0.
                    if (1 <= bufferedPercentage && bufferedPercentage < 101) {
                        int i2 = ViewFinder.coerceIn(bufferedPercentage * duration / 100, 0, duration);
                        customGSYVideoPlayer.getProgressBar().setSecondaryProgress(i2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
