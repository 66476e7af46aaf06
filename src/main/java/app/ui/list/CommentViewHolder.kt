/*
 * Caches the views of one comment row so ContentAdapter2 can bind them without repeated lookups,
 * and keeps that adapter so click listeners created during binding can reach back to it.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class CommentViewHolder(val adapter: ContentAdapter2, view: View) : RecyclerView.ViewHolder(view) {
    val avatarInitialText: TextView = view.findViewById(R.id.avatarInitialText)
    val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
    val userName: TextView = view.findViewById(R.id.userName)
    val likeCount: TextView = view.findViewById(R.id.likeCount)
    val content: TextView = view.findViewById(R.id.commentContent)
    val date: TextView = view.findViewById(R.id.commentDate)
    val repliesContainer: LinearLayout = view.findViewById(R.id.repliesContainer)

    /**
     * Truncates toward zero: at density 2.75, 14 dp gives 38.5 and returns 38.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * itemView.resources.displayMetrics.density).toInt()
    }
}
