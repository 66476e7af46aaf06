/*
 * Holds one subtitle cue: text shown over a half-open millisecond range, sortable by start time.
 */
package com.shuyu.gsyvideoplayer.subtitle;

public class GSYSubtitleCue implements Comparable<GSYSubtitleCue> {

    private final long startTimeMs;
    private final long endTimeMs;
    private final String text;

    public GSYSubtitleCue(long startTimeMs, long endTimeMs, String text) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        // Null text becomes empty, so getText never returns null.
        this.text = text != null ? text : "";
    }

    public boolean contains(long playbackTimeMs) {
        // Start is inclusive, end exclusive: a 1000–2000 cue matches 1999 but not 2000.
        return playbackTimeMs >= startTimeMs && playbackTimeMs < endTimeMs;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(GSYSubtitleCue another) {
        // Equal starts compare as 0, ignoring end and text.
        if (startTimeMs < another.startTimeMs) return -1;
        return (startTimeMs > another.startTimeMs) ? 1 : 0;
    }
}
