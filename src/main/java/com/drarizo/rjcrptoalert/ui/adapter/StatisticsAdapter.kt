/*
 * Fills one row per favorite statistic with the icon, name, price, signed 24h change, RSI, compact
 * volume and a buy/sell/hold badge. ListAdapter passes each submitted FavoriteStatistic to the
 * holder's bind, which calls formatVolume for the volume text. Rows have no click handling. Every
 * text field is rewritten on every bind, with null values mapped to N/A or empty text, so a
 * recycled row shows the current item's data.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.ItemStatisticBinding
import com.drarizo.rjcrptoalert.network.model.FavoriteStatistic
import com.drarizo.rjcrptoalert.network.model.Recommendation
import java.text.NumberFormat
import java.util.Locale

class StatisticsAdapter : ListAdapter<FavoriteStatistic, StatisticsAdapter.StatisticViewHolder>(StatisticDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticViewHolder {
        val binding = ItemStatisticBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatisticViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StatisticViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class StatisticViewHolder(private val binding: ItemStatisticBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(favoriteStatistic: FavoriteStatistic) {
            val asset = favoriteStatistic.assetDisplay
            val context = binding.root.context

            binding.statisticItemIcon.load(asset.iconUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_placeholder_generic)
                error(R.drawable.ic_broken_image)
            }
            binding.statisticItemName.text = asset.name
            binding.statisticItemPrice.text = asset.priceUsd?.let {
                NumberFormat.getCurrencyInstance(Locale.US).format(it)
            } ?: "N/A"

            val changePercentage = favoriteStatistic.changePercentage
            // Positive values get a leading plus because %.2f adds only the minus sign. For
            // example, 1.234 shows +1.23%, -2.5 shows -2.50%, and 0 shows 0.00% in green.
            if (changePercentage != null) {
                val changeText = String.format(Locale.US, "%.2f%%", changePercentage)
                binding.statisticItemChange.text = if (changePercentage > 0) "+$changeText" else changeText

                val colorRes = if (changePercentage >= 0) R.color.icon_green else R.color.icon_red
                binding.statisticItemChange.setTextColor(ContextCompat.getColor(context, colorRes))
                // The price takes the same color as the change, so it reads green on any
                // non-negative move and red on a fall.
                binding.statisticItemPrice.setTextColor(ContextCompat.getColor(context, colorRes))
            } else {
                binding.statisticItemChange.text = ""
                binding.statisticItemPrice.setTextColor(ContextCompat.getColor(context, R.color.text_on_dark_secondary))
            }

            if (favoriteStatistic.rsi != null) {
                binding.statisticItemRsiValue.text = String.format(Locale.US, "%.1f", favoriteStatistic.rsi)
                // Both thresholds are strict: 70.0 and 30.0 stay white, while 70.1 is red and 29.9
                // is green.
                val rsiColor = when {
                    favoriteStatistic.rsi > 70 -> R.color.icon_red
                    favoriteStatistic.rsi < 30 -> R.color.icon_green
                    else -> R.color.white
                }
                binding.statisticItemRsiValue.setTextColor(ContextCompat.getColor(context, rsiColor))
            } else {
                binding.statisticItemRsiValue.text = "N/A"
                // A recycled row drops its old red or green.
                binding.statisticItemRsiValue.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            if (favoriteStatistic.volume != null) {
                binding.statisticItemVolumeValue.text = formatVolume(favoriteStatistic.volume)
            } else {
                binding.statisticItemVolumeValue.text = "N/A"
            }

            // Each branch sets both the label and its background drawable, so a recycled row never
            // mixes one signal's text with another's color.
            when (favoriteStatistic.recommendation) {
                Recommendation.BUY -> {
                    binding.statisticItemSignal.text = "Al"
                    binding.statisticItemSignal.setBackgroundResource(R.drawable.background_signal_buy)
                }
                Recommendation.SELL -> {
                    binding.statisticItemSignal.text = "Sat"
                    binding.statisticItemSignal.setBackgroundResource(R.drawable.background_signal_sell)
                }
                Recommendation.HOLD -> {
                    binding.statisticItemSignal.text = "Gözlə"
                    binding.statisticItemSignal.setBackgroundResource(R.drawable.background_signal_hold)
                }
            }
        }

        /**
         * Picks the largest unit the value reaches: 2,500,000,000 gives 2.50B $, 1,234,567 gives
         * 1.23M $, 45,600 gives 46K $ and 950 gives 950 $. Thousands drop their decimals, so
         * 999,999 shows as 1000K $ rather than 1.00M $.
         */
        private fun formatVolume(volume: Double): String {
            return when {
                volume >= 1_000_000_000 -> String.format(Locale.US, "%.2fB $", volume / 1_000_000_000)
                volume >= 1_000_000 -> String.format(Locale.US, "%.2fM $", volume / 1_000_000)
                // %.0f rounds half up, so 1,500 shows as 2K $ and 1,499 as 1K $.
                volume >= 1_000 -> String.format(Locale.US, "%.0fK $", volume / 1_000)
                else -> String.format(Locale.US, "%.0f $", volume)
            }
        }
    }
}
