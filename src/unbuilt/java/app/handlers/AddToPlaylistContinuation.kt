package app.handlers

import android.app.AlertDialog

suspend fun AddToPlaylistContinuation(owner: DetailController, loading: LoadingDialog) {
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
            .setItems(options) { _, which ->
                if (which == 0) {
                    showCreatePlaylistDialog(owner)
                } else {
                    // Entry 0 is the create option, so playlist positions are shifted by one; a
                    // playlist whose id has no numeric value commits nothing.
                    val playlistId = (items[which - 1].id.firstNumericValue() ?: return@setItems).toLong()
                    commitToPlaylist(owner, playlistId)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
    result.onFailure { owner.handleError(it, false) }
}
