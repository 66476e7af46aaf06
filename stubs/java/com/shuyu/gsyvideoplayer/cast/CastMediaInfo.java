// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served): the
// media pushed to a device.
package com.shuyu.gsyvideoplayer.cast;

public class CastMediaInfo {
    private final String url;
    private final String title;
    private final String mimeType;
    private final long durationMs;
    private final long startPositionMs;

    public CastMediaInfo(String url, String title, String mimeType, long durationMs, long startPositionMs) {
        this.url = url;
        this.title = title;
        this.mimeType = mimeType;
        this.durationMs = durationMs;
        this.startPositionMs = startPositionMs;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long getStartPositionMs() {
        return startPositionMs;
    }
}
