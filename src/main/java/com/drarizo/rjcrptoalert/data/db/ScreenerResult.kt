/*
 * Room row for one screener signal on an asset; discoveryTimestamp defaults to creation time and
 * orders the result list.
 */
package com.drarizo.rjcrptoalert.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "screener_results")
data class ScreenerResult(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val assetId: String,
    val assetName: String,
    val iconUrl: String?,
    val signalType: String,
    val signalReason: String,
    val discoveryTimestamp: Long = System.currentTimeMillis()
)
