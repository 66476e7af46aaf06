/*
 * Keeps a CustomGSYVideoPlayer's progress bar on a scale of whole seconds and shows the buffered
 * share as secondary progress, then asks the player to save watch history. Each run posts itself
 * again on the player's bufferHandler one second later. This happens whether the work ran, was
 * skipped or threw, so the task repeats every second for as long as that handler keeps it.
 */
package app.player;

import android.util.Log;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import util.ViewFinder;

public final class BufferProgressUpdater implements Runnable {
    public final CustomGSYVideoPlayer player;

    public BufferProgressUpdater(CustomGSYVideoPlayer customGSYVideoPlayer) {
        this.player = customGSYVideoPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomGSYVideoPlayer customGSYVideoPlayer = this.player;
        try {
            // Work runs only while playing or paused. In other states the task just reschedules
            // itself.
            if (customGSYVideoPlayer.getProgressBar() != null
                    && (customGSYVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                    || customGSYVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE)) {
                // Integer division by 1000, so 125400 gives 125. Anything under 1000 gives 0, and
                // then the bar is left unchanged.
                int duration = (int) (customGSYVideoPlayer.getDuration() / 1000);
                if (duration > 0) {
                    if (customGSYVideoPlayer.getProgressBar().getMax() != duration) {
                        customGSYVideoPlayer.getProgressBar().setMax(duration);
                    }
                    int bufferedPercentage = GSYVideoManager.instance().getBufferedPercentage();
                    // A percentage outside 1..100, including 0, resets the secondary progress to
                    // 0.
                    if (bufferedPercentage >= 1 && bufferedPercentage < 101) {
                        // Maps the percentage onto the seconds scale, bounded by 0 and duration.
                        // With 40% of 125, this is 40*125/100 = 50.
                        int i = ViewFinder.coerceIn(bufferedPercentage * duration / 100, 0, duration);
                        customGSYVideoPlayer.getProgressBar().setSecondaryProgress(i);
                    } else {
                        customGSYVideoPlayer.getProgressBar().setSecondaryProgress(0);
                    }
                }
                // Runs in both the playing and paused states, even when the duration is still 0.
                customGSYVideoPlayer.saveWatchHistoryPeriodically();
            }
        } catch (Exception e) {
            Log.e("CustomGSYVideoPlayer", "更新缓冲进度失败: " + e.getMessage());
        }
        // Posted after the try, so an exception inside still keeps the loop alive.
        customGSYVideoPlayer.bufferHandler.postDelayed(this, 1000L);
    }
}
