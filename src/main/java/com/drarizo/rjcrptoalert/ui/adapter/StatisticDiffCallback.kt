/*
 * Diff rules for the statistics list, keyed by the nested asset's id.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drarizo.rjcrptoalert.network.model.FavoriteStatistic

class StatisticDiffCallback : DiffUtil.ItemCallback<FavoriteStatistic>() {
    override fun areItemsTheSame(old: FavoriteStatistic, new: FavoriteStatistic): Boolean {
        // The same asset id is the same row.
        return old.assetDisplay.assetId == new.assetDisplay.assetId
    }

    override fun areContentsTheSame(old: FavoriteStatistic, new: FavoriteStatistic): Boolean {
        // Nested data class equality, so a new recommendation, RSI, volume or change percent
        // rebinds the row.
        return old == new
    }
}
