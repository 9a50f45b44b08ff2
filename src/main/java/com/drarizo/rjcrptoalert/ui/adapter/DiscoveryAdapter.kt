/*
 * Lists screener results as rows with asset name, the signal's reason text, an icon and a buy or
 * sell badge. Items are diffed by DiscoveryDiffCallback. Rows set no click listeners, so the list
 * is display-only.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.ScreenerResult
import com.drarizo.rjcrptoalert.databinding.ItemDiscoveryBinding

class DiscoveryAdapter : ListAdapter<ScreenerResult, DiscoveryAdapter.DiscoveryViewHolder>(DiscoveryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoveryViewHolder {
        val binding = ItemDiscoveryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscoveryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscoveryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DiscoveryViewHolder(private val binding: ItemDiscoveryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScreenerResult) {
            binding.discoveryItemName.text = item.assetName
            binding.discoveryItemReason.text = item.signalReason

            // Logoyu yükləmək üçün Coil istifadə edirik
            binding.discoveryItemIcon.load(item.iconUrl) {
                placeholder(R.drawable.ic_placeholder_generic)
                error(R.drawable.ic_placeholder_generic)
            }

            // Siqnal tipi və arxa fonu quraşdırırıq
            when (item.signalType) {
                "BUY" -> {
                    binding.discoveryItemSignal.text = "Al"
                    binding.discoveryItemSignal.setBackgroundResource(R.drawable.background_signal_buy)
                }
                else -> {
                    binding.discoveryItemSignal.text = "Sat"
                    binding.discoveryItemSignal.setBackgroundResource(R.drawable.background_signal_sell)
                }
            }
        }
    }
}
