/*
 * Handles the server's reply to a sent danmaku. Code 0 counts as success: it shows a toast, builds
 * a local DanmakuItem from the captured text, time, color and type, converts it to a TextData and
 * adds it through the active player's danmaku manager. Any other code shows the server's message,
 * or a default text when that message is null.
 */
package app.player;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.danmaku.render.engine.render.draw.text.TextData;
import com.talvoza.mymovie.model.DanmakuItem;
import com.talvoza.mymovie.model.DanmakuSendResponse;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.danmaku.DanmakuManager;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SendDanmakuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $color;
    public final PlayerController $this_run;
    public final DanmakuSendResponse $this_sendDanmaku;
    public final String $text;
    public final int $time;
    public final int $type;

    public SendDanmakuCoroutine(DanmakuSendResponse danmakuSendResponse, PlayerController playerController, String str, int i, String str2, int i2, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.$this_sendDanmaku = danmakuSendResponse;
        this.$this_run = playerController;
        this.$text = str;
        this.$time = i;
        this.$color = str2;
        this.$type = i2;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuationCallback) {
        DanmakuSendResponse danmakuSendResponse = this.$this_sendDanmaku;
        PlayerController playerController = this.$this_run;
        String str = this.$text;
        int i = this.$time;
        String str2 = this.$color;
        int i2 = this.$type;
        return new SendDanmakuCoroutine(danmakuSendResponse, playerController, str, i, str2, i2, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendDanmakuCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$this_sendDanmaku.getCode() == 0) {
            Toast.makeText(this.$this_run.activity, "弹幕发送成功", Toast.LENGTH_SHORT).show();
            DanmakuItem danmakuItem = new DanmakuItem(0L, this.$text, this.$time, this.$color, false, this.$type, 0);
            DanmakuManager danmakuManager = this.$this_run.getActivePlayer().getDanmakuManager();
            if (danmakuManager != null) {
                DanmakuItem danmakuItem2 = danmakuItem;
                TextData textData = new TextData();
                textData.setText(danmakuItem.getText());
                // Time is multiplied by 1000 as a long. For example, 12 becomes 12000.
                textData.setShowAtTime(danmakuItem2.getTime() * 1000L);
                // Modes 0, 1 and 2 map to layer types 1001, 1002 and 1003. Any other mode falls
                // back to 1001.
                textData.setLayerType(danmakuItem2.getMode() == 0 ? 1001 : danmakuItem2.getMode() == 1 ? 1002 : danmakuItem2.getMode() == 2 ? 1003 : 1001);
                int textColor;
                try {
                    // A string that parseColor rejects falls back to -1, which as an ARGB int is
                    // opaque white.
                    textColor = Color.parseColor(danmakuItem.getColor());
                } catch (Exception e) {
                    textColor = -1;
                }
                textData.setTextColor(textColor);
                if (danmakuItem.getBorder()) {
                    // Bordered items get stroke width 2 in opaque black (-16777216 is 0xFF000000).
                    textData.setTextStrokeWidth(2.0f);
                    textData.setTextStrokeColor(-16777216);
                }
                // Added through the manager's controller. When there is no manager, the success is
                // still toasted and logged, but nothing is drawn.
                danmakuManager.controller.addFakeData(textData);
                danmakuItem.getText();
            }
            Log.d("PlayerController", "✅ 即时弹幕已添加: " + this.$text);
            return Unit.INSTANCE;
        }
        MovieDetailActivity movieDetailActivity = this.$this_run.activity;
        String msg = this.$this_sendDanmaku.getMsg();
        Toast.makeText(movieDetailActivity, msg == null ? "发送失败" : msg, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
