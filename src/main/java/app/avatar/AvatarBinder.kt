package app.avatar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvoza.mymovie.model.RichUserItem

/**
 * Shows a rich-list user's avatar: the picture (round) when the user has one, else the initial
 * letter.
 */
object AvatarBinder {

    fun bind(image: ImageView, letter: TextView, item: RichUserItem) {
        if (item.hasAvatar()) {
            image.visibility = View.VISIBLE
            letter.visibility = View.GONE
            Glide.with(image).load(item.avatar).circleCrop().into(image)
        } else {
            Glide.with(image).clear(image)
            image.visibility = View.GONE
            letter.visibility = View.VISIBLE
            letter.text = item.initial()
        }
    }
}
