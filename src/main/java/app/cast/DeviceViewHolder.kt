/*
 * Looks up the views of one cast device row once, when the holder is created. Because every
 * property is declared non-null, a missing ID in the layout throws during construction rather than
 * later during binding.
 */
package app.cast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.cast_device_icon)
    val nameLabel: TextView = view.findViewById(R.id.cast_device_name)
    val addressLabel: TextView = view.findViewById(R.id.cast_device_address)
    val selectionBackground: View = view.findViewById(R.id.cast_device_selection_background)
    val checkmark: ImageView = view.findViewById(R.id.cast_device_check)
}
