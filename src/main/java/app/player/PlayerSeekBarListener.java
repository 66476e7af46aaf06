/*
 * Links a SeekBar to the video player, treating progress as whole seconds. Drags update the
 * current-time text. Touch start stops the progress timer and marks a gesture seek, and touch
 * release seeks and schedules a progress refresh.
 */
package app.player;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomGSYVideoPlayer player;

    public PlayerSeekBarListener(CustomGSYVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Converts seconds to milliseconds, so progress 75 shows the time for 75000 ms.
            // Changes not made by the user leave the text alone.
            long positionMs = ((long) progress) * 1000;
            TextView currentTimeView = this.player.getCurrentTimeTextView();
            if (currentTimeView != null) {
                currentTimeView.setText(CommonUtil.stringForTime(positionMs));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.player.cancelProgressTimer();
        // Nothing in this class sets the flag back.
        this.player.isGestureSeeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            long progress = ((long) seekBar.getProgress()) * 1000;
            // Seek to at least 1 ms instead of exactly 0
            if (progress == 0) {
                progress = 1;
            }
            this.player.seekTo(progress);
            // ProgressUpdateTask kind 5 runs 50 ms after the seek.
            this.player.postDelayed(new ProgressUpdateTask(this.player, 5), 50L);
        }
    }
}
