/*
 * Lets AlertHistoryAdapter match history rows by their id and rebind a row when any field differs.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory

class AlertHistoryDiffCallback : DiffUtil.ItemCallback<TriggeredAlertHistory>() {
    override fun areItemsTheSame(old: TriggeredAlertHistory, new: TriggeredAlertHistory): Boolean {
        return old.id == new.id
    }

    override fun areContentsTheSame(old: TriggeredAlertHistory, new: TriggeredAlertHistory): Boolean {
        // Relies on TriggeredAlertHistory's equals.
        return old == new
    }
}
