/*
 * Binds a replaceable list of Channel objects to row bindings; replacing the list redraws every
 * row. At click time, a row's handler reads the holder's current position. It then gives
 * ChannelManager this adapter's list with that index and plays the station's id through the
 * session's transport controls. Skips in PlayerService later move through that same list.
 */
package com.dramemex.tamilfmradio.activities.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dramemex.tamilfmradio.activities.player.PlayerActivity
import com.dramemex.tamilfmradio.databinding.ItemChannelBinding
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.dramemex.tamilfmradio.modal.Channel
import media.playback.MediaSessionConnection

/**
 * Station rows; tapping one makes the shown list ChannelManager's, with the tapped station
 * current, asks the session to play it and opens the player.
 */
class ChannelAdapter(
    private val mediaSessionConnection: MediaSessionConnection,
) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    var channels: List<Channel> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // No diff is computed, so every row is rebound after each assignment.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = channels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setChannel(channels[position])
        // Running the pending bindings now shows the new channel in this layout pass rather than
        // on a later frame.
        holder.binding.executePendingBindings()
        // The position is read at click time, not at bind time, so a row that has moved since
        // binding still plays the station it now shows.
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            ChannelManager.INSTANCE.setChannels(channels)
            ChannelManager.INSTANCE.setCurrentIndex(index)
            // The index is used in the list just given to ChannelManager, so the played id and
            // ChannelManager's current index name the same station.
            mediaSessionConnection.transportControls.playFromMediaId(channels[index].station_id, null)
            view.context.startActivity(PlayerActivity.newIntent(view.context))
        }
    }
}
