// Stand-in for bytedance DanmakuRenderEngine's com.bytedance.danmaku.render.engine.DanmakuView
// (library not served): a transparent view over the player that draws the text of its controller's
// items: scrolling ones (layer 1001) cross from right to left in 8 s, top (1002) and bottom (1003)
// ones stay centred for 4 s. Rows are handed out in turn.
package com.bytedance.danmaku.render.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.danmaku.render.engine.control.DanmakuController;
import com.bytedance.danmaku.render.engine.data.DanmakuData;
import com.bytedance.danmaku.render.engine.render.draw.text.TextData;

import java.util.List;

public class DanmakuView extends View {
    private static final long SCROLL_MS = 8000L;
    private static final long FIXED_MS = 4000L;
    private static final long FRAME_MS = 40L;

    private final DanmakuController controller = new DanmakuController(this);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        stroke.setStyle(Paint.Style.STROKE);
    }

    public DanmakuController getController() {
        return controller;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = controller.getPlayTime();
        if (controller.isStopped()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float defaultSize = 16 * density;
        int width = getWidth();
        int height = getHeight();
        List<DanmakuData> items = controller.getItems();
        int scrollRow = 0;
        int topRow = 0;
        int bottomRow = 0;
        for (DanmakuData item : items) {
            if (!(item instanceof TextData)) continue;
            TextData data = (TextData) item;
            if (data.getText() == null) continue;
            long age = now - data.getShowAtTime();
            int layer = data.getLayerType();
            long life = layer == 1001 ? SCROLL_MS : FIXED_MS;
            if (age < 0 || age >= life) continue;
            float size = data.getTextSize() != null ? data.getTextSize() : defaultSize;
            fill.setTextSize(size);
            fill.setColor(data.getTextColor() != null ? data.getTextColor() : Color.WHITE);
            float textWidth = fill.measureText(data.getText());
            float lineHeight = size * 1.3f;
            int rows = Math.max(1, (int) (height / lineHeight));
            float x;
            float y;
            if (layer == 1002) {
                x = (width - textWidth) / 2f;
                y = lineHeight * (topRow++ % rows + 1);
            } else if (layer == 1003) {
                x = (width - textWidth) / 2f;
                y = height - lineHeight * (bottomRow++ % rows) - size * 0.3f;
            } else {
                x = width - (width + textWidth) * age / (float) SCROLL_MS;
                y = lineHeight * (scrollRow++ % Math.max(1, rows * 3 / 4) + 1);
            }
            if (data.getTextStrokeWidth() != null) {
                stroke.setTextSize(size);
                stroke.setStrokeWidth(data.getTextStrokeWidth());
                stroke.setColor(data.getTextStrokeColor() != null ? data.getTextStrokeColor() : Color.BLACK);
                canvas.drawText(data.getText(), x, y, stroke);
            }
            canvas.drawText(data.getText(), x, y, fill);
        }
        if (controller.isRunning()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
