/*
 * Holds the three views of one amount row, found by id once when the holder is built so each bind
 * can reuse them for a new price.
 */
package app.ui.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvoza.mymovie.R

class AmountViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val card: View = view.findViewById(R.id.ll_container)
    val amountText: TextView = view.findViewById(R.id.amount_text)
    val creditText: TextView = view.findViewById(R.id.credit_text)
}
