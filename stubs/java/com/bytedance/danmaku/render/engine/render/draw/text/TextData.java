// Stand-in for bytedance DanmakuRenderEngine's com.bytedance.danmaku.render.engine.render.draw.text.TextData
// (library not served): a text danmaku; null style fields mean the view's defaults.
package com.bytedance.danmaku.render.engine.render.draw.text;

import com.bytedance.danmaku.render.engine.data.DanmakuData;

public class TextData extends DanmakuData {
    private String text;
    private Integer textColor;
    private Float textSize;
    private Float textStrokeWidth;
    private Integer textStrokeColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public Float getTextSize() {
        return textSize;
    }

    public void setTextSize(Float textSize) {
        this.textSize = textSize;
    }

    public Float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public void setTextStrokeWidth(Float textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
    }

    public Integer getTextStrokeColor() {
        return textStrokeColor;
    }

    public void setTextStrokeColor(Integer textStrokeColor) {
        this.textStrokeColor = textStrokeColor;
    }
}
