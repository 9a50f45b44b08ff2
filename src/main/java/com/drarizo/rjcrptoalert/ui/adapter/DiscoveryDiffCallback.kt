/*
 * Tells DiffUtil that screener results with the same id are the same row, and that the row is
 * rebound only when equals reports a change.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drarizo.rjcrptoalert.data.db.ScreenerResult

class DiscoveryDiffCallback : DiffUtil.ItemCallback<ScreenerResult>() {
    override fun areItemsTheSame(old: ScreenerResult, new: ScreenerResult): Boolean {
        return old.id == new.id
    }

    override fun areContentsTheSame(old: ScreenerResult, new: ScreenerResult): Boolean {
        return old == new
    }
}
