/*
 * Shows each cast device as a row with an icon, a name and an address, and marks the selected
 * device and the connected device with a background and a checkmark. The owner fills devices and
 * sets connectedDevice or selectedDevice, then has to notify the adapter before the rows redraw.
 */
package app.cast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiClickListener
import com.talvoza.mymovie.R
import com.shuyu.gsyvideoplayer.cast.CastDevice

class CastDeviceAdapter(
    var connectedDevice: CastDevice?,
    var selectedDevice: CastDevice?,
    val onClickHandler: (Any?) -> Any?
) : RecyclerView.Adapter<DeviceViewHolder>() {

    /**
     * The caller owns this list, and changing it has no visible effect until a notify call is
     * made.
     */
    val devices = ArrayList<CastDevice>()

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        val isConnected = device == connectedDevice
        val isSelected = device == selectedDevice
        val c = onClickHandler
        holder.icon.setImageResource(R.drawable.ic_device_tv)
        // The name falls back to the address when it is null or blank, and to a fixed label when
        // the address is null too. For example, a name of "  " with a null address shows the fixed
        // label.
        holder.nameLabel.text = device.name?.takeIf { !it.isBlank() }
            ?: device.address ?: "未知设备"
        holder.addressLabel.text = device.address ?: ""

        val check = holder.checkmark
        val bg = holder.selectionBackground
        // Selected is checked before connected, so a device that is both gets the selected
        // background. The else branch hides both views because holders are recycled, and a reused
        // row would otherwise keep the highlight of an earlier device.
        when {
            isSelected -> {
                bg.visibility = View.VISIBLE
                bg.setBackgroundResource(R.drawable.bg_device_selected)
                check.visibility = View.VISIBLE
            }
            isConnected -> {
                bg.visibility = View.VISIBLE
                bg.setBackgroundResource(R.drawable.bg_device_connected)
                check.visibility = View.VISIBLE
            }
            else -> {
                bg.visibility = View.GONE
                check.visibility = View.GONE
            }
        }

        // A fresh listener is set on every bind so that a click carries the device now bound to
        // this row.
        holder.itemView.setOnClickListener(MultiClickListener(c, device, 7))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_cast_device, parent, false)
        return DeviceViewHolder(v)
    }
}
