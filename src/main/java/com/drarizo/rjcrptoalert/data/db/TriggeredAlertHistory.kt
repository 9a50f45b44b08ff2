package com.drarizo.rjcrptoalert.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Tetiklenmiş bir alarmın geçmişini tutan Entity sınıfı.
 */
@Entity(tableName = "triggered_alert_history")
data class TriggeredAlertHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val cryptoAssetId: String,
    val cryptoName: String,
    val apiProviderId: String,
    val conditionMet: String,
    val isPriceTrendingUp: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
