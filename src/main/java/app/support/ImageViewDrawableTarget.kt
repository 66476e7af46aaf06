/*
 * A Glide request listener that calls a fallback when loading fails. On success, it sets the
 * ImageView's height from its width and the drawable's aspect ratio. Both callbacks return false,
 * so Glide still delivers the result to its target as usual. When the view has no width yet, the
 * resize waits for the next layout pass through a one-shot layout listener.
 */
package app.support

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageViewDrawableTarget(
    private val fallback: () -> Unit,
    private val imageView: ImageView
) : RequestListener<Drawable> {

    /**
     * A failed load runs the fallback (the ad slot hides itself); Glide still handles the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        fallback()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val w = resource.intrinsicWidth
        val h = resource.intrinsicHeight

        // Drawables with no intrinsic size, such as color drawables that report -1, skip the
        // resize.
        if (w > 0 && h > 0) {
            // Resize the view's height to keep the drawable's aspect ratio
            val applyRatio = {
                val parentWidth = imageView.width

                val ratio = h / w.toFloat()
                val targetHeight = (parentWidth * ratio).toInt()
                imageView.layoutParams?.let { params ->
                    params.height = targetHeight
                    imageView.layoutParams = params
                }
            }

            if (imageView.width > 0 || (imageView.isLaidOut && !imageView.isLayoutRequested)) {
                applyRatio()
            } else {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first so it runs only once. Example: a view
                        // 1080 wide showing a 1600×900 image gets a height of 607.
                        imageView.removeOnLayoutChangeListener(this)
                        applyRatio()
                    }
                })
            }
        }
        // false lets Glide put the drawable into the view as usual.
        return false
    }
}
