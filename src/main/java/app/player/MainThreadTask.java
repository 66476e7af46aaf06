package app.player;

import com.talvoza.mymovie.model.DanmakuItem;

import java.util.List;

/** Posted to the main thread. Kind 4: the fetched danmaku go to the player on screen. */
public final class MainThreadTask implements Runnable {
    public final PlayerController controller;
    public final List<DanmakuItem> items;
    public final int kind;

    public MainThreadTask(PlayerController controller, List<DanmakuItem> items, int kind) {
        this.controller = controller;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.getActivePlayer().syncDanmakuData(items);
    }
}
