/*
 * Diff rules for the crypto picker list, where each asset carries its favourite flag.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite

class SelectCryptoDiffCallback : DiffUtil.ItemCallback<AssetDisplayWithFavorite>() {
    override fun areItemsTheSame(old: AssetDisplayWithFavorite, new: AssetDisplayWithFavorite): Boolean {
        // The same asset id is the same row.
        return old.assetDisplay.assetId == new.assetDisplay.assetId
    }

    override fun areContentsTheSame(old: AssetDisplayWithFavorite, new: AssetDisplayWithFavorite): Boolean {
        // Whole-object equality, so flipping isFavorite rebinds the row even when the asset's own
        // fields are unchanged.
        return old == new
    }
}
