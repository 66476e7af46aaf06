package app.handlers

import app.support.LoadingDialog

/**
 * Creates a public playlist with the given title and passes it to addToPlaylist, or shows the
 * server message or hands the error to handleError.
 */
suspend fun createPlaylistTask(viewModel: MovieInteractionHandler, title: String, loading: LoadingDialog) {
    val result = viewModel.repository.createPlaylist(title, true, "")
    // The dialog closes before the result is examined, so it goes away on every outcome.
    loading.dismiss()
    result.getOrNull()?.let { response ->
        val playlist = response.data
        if (response.isSuccess && playlist != null && playlist.id > 0) {
            viewModel.addToPlaylist(playlist)
        } else {
            viewModel.showToast(response.message ?: "创建失败")
        }
    }
    result.exceptionOrNull()?.let { viewModel.handleError(it, false) }
}
