/*
 * Binds a private copy of the network list to rows of item_wifi and turns row and button taps into
 * listener calls that carry the row's index. updateData replaces the copy and redraws every row.
 * So the caller's list can change without affecting the adapter until the next update.
 */
package com.zm.sport_zy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.peaswalk.R
import com.zm.sport_zy.data.Wifi

/**
 * Lists networks by name. A tap on an item reports onWifiClick; the unlock button, shown for
 * encrypted networks, reports onWifiCrack.
 */
class WifiListAdapter(list: List<Wifi>) : RecyclerView.Adapter<WifiListAdapter.ViewHolder>() {
    private val wifiList = ArrayList(list)
    private var listener: OnWifiItemListener? = null

    interface OnWifiItemListener {
        fun onWifiCrack(index: Int)
        fun onWifiClick(index: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wifi_name)
        val unlock: Button = view.findViewById(R.id.wifi_unlock)
    }

    fun updateData(list: List<Wifi>) {
        wifiList.clear()
        wifiList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnWifiItemListener(listener: OnWifiItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false))
        // The index is read at tap time from the holder's adapter position, so it follows any
        // updateData that came after the holder was made; a tap with no listener set does nothing.
        holder.itemView.setOnClickListener { listener?.onWifiClick(holder.adapterPosition) }
        holder.unlock.setOnClickListener { listener?.onWifiCrack(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wifi = wifiList[position]
        holder.name.text = wifi.name
        // Open networks hide the button entirely, so their rows carry no second tap target.
        holder.unlock.visibility = if (wifi.isEncrypt) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = wifiList.size
}
