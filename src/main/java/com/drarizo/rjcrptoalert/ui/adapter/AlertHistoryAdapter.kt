/*
 * Shows triggered alerts in a RecyclerView. ListAdapter diffs each submitted list with
 * AlertHistoryDiffCallback, and onCreateViewHolder inflates a row binding. Each holder's bind
 * writes the condition text, the formatted time and a tinted trend arrow. The shared date format
 * lives on the adapter and is reached by the inner holders.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory
import com.drarizo.rjcrptoalert.databinding.ItemAlertHistoryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlertHistoryAdapter : ListAdapter<TriggeredAlertHistory, AlertHistoryAdapter.AlertHistoryViewHolder>(AlertHistoryDiffCallback()) {

    // Bound on the main thread only, e.g. "05 Mar 2025, 14:30".
    private val timeFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertHistoryViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ItemAlertHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlertHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlertHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner, so that bind can use the adapter's timeFormat.
     */
    inner class AlertHistoryViewHolder(private val binding: ItemAlertHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TriggeredAlertHistory) {
            binding.historyConditionTextView.text = item.conditionMet
            // item.timestamp is read by Date as epoch milliseconds.
            binding.historyTimestampTextView.text = timeFormat.format(Date(item.timestamp))
            // A buy (upward) signal gets the green up arrow, a sell the red down arrow.
            val (icon, color) = if (item.isPriceTrendingUp) R.drawable.ic_arrow_upward to R.color.icon_green
                else R.drawable.ic_arrow_downward to R.color.icon_red
            binding.historyTrendIcon.setImageResource(icon)
            // The colour resource is resolved to an ARGB value through the row's context and tints
            // the arrow icon.
            binding.historyTrendIcon.setColorFilter(ContextCompat.getColor(binding.root.context, color))
        }
    }
}
