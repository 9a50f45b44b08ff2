/*
 * Diff rules for plain asset lists: the same assetId is the same row, and any field change rebinds
 * it.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drarizo.rjcrptoalert.network.model.AssetDisplay

class CryptoDiffCallback : DiffUtil.ItemCallback<AssetDisplay>() {
    override fun areItemsTheSame(old: AssetDisplay, new: AssetDisplay): Boolean {
        // The same asset id is the same row.
        return old.assetId == new.assetId
    }

    override fun areContentsTheSame(old: AssetDisplay, new: AssetDisplay): Boolean {
        // A changed price or 24h percent alone is enough to rebind.
        return old == new
    }
}
