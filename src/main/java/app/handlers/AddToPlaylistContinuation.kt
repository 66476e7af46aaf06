package app.handlers

import android.app.AlertDialog
import app.support.LoadingDialog

suspend fun AddToPlaylistContinuation(owner: MovieInteractionHandler, loading: LoadingDialog) {
    val result = owner.repository.getMyPlaylists(1, 50)
    loading.dismiss()

    result.onSuccess { response ->
        val items = response.data?.list ?: emptyList()
        val options = buildList {
            add("＋ 新建片单")
            items.forEach { playlist ->
                add(playlist.displayTitle() + "（" + playlist.item_count + "）")
            }
        }.toTypedArray()

        AlertDialog.Builder(owner.activity)
            .setTitle("加入片单")
            .setItems(options) { d, which ->
                // Entry 0 is the create option, so playlist positions are shifted by one;
                // DialogClickListener kind 0 takes items.size as its "new playlist" entry.
                DialogClickListener(items, owner, 0).onClick(d, if (which == 0) items.size else which - 1)
            }
            .setNegativeButton("取消", null)
            .show()
    }
    result.onFailure { owner.handleError(it, false) }
}
