package com.drarizo.rjcrptoalert.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Veritabanı 'triggered_alert_history' tablosu üzerinde işlemleri tanımlar.
 */
@Dao
interface TriggeredAlertHistoryDao {

    /**
     * Default ABORT strategy. Each call with id 0 adds a new history row.
     */
    @Insert
    suspend fun insert(history: TriggeredAlertHistory)

    /**
     * Filters by provider too, since one asset id can exist under several providers. Newest first.
     */
    @Query("SELECT * FROM triggered_alert_history WHERE cryptoAssetId = :assetId AND apiProviderId = :providerId ORDER BY timestamp DESC")
    fun getHistoryForCrypto(assetId: String, providerId: String): LiveData<List<TriggeredAlertHistory>>

    /**
     * Rows with this condition for the asset since [since] (epoch ms); the alert check reads it so
     * a signal already written today is not written and notified again.
     */
    @Query("SELECT COUNT(*) FROM triggered_alert_history WHERE cryptoAssetId = :assetId AND apiProviderId = :providerId AND conditionMet = :conditionMet AND timestamp >= :since")
    suspend fun countSince(assetId: String, providerId: String, conditionMet: String, since: Long): Int
}
