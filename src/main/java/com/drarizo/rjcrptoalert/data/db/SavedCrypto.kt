package com.drarizo.rjcrptoalert.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Kullanıcının takip etmek istediği ve/veya analiz etmek istediği
 * bir kripto para varlığını ve ilişkili ayarlarını temsil eden Entity sınıfı.
 */
@Entity(
    tableName = "saved_cryptos",
    indices = [Index(value = ["apiProviderId", "assetIdOnApi"], unique = true)]
)
/**
 * The unique index allows one row per (apiProviderId, assetIdOnApi) pair. Saving the same pair
 * again through the REPLACE insert removes the old row along with its alert settings.
 */
data class SavedCrypto(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val apiProviderId: String,
    val assetIdOnApi: String,
    val symbol: String,
    val name: String,

    // SMA Kesişimi Alarmını etkinleştirmek için kullanılıyor.
    var smaCrossoverAlertEnabled: Boolean = false,

    // Manuel fiyat alarmı ayarları.
    var alertPriceUpPercent: Double? = null,
    var alertPriceDownPercent: Double? = null,
    var alertBasePrice: Double? = null,
    var isUpAlertTriggered: Boolean = false,
    var isDownAlertTriggered: Boolean = false,

    val addedAt: Long = System.currentTimeMillis()
)
