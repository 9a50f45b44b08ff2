package com.drarizo.rjcrptoalert.data.model

/**
 * One alert entry; iconUrl defaults to null when none is given.
 */
data class Alert(
    val id: Int,
    val cryptoName: String, // Coin trading pair adı (məs., BTCUSDT)
    val iconUrl: String? = null, // İkon URL'i
    val condition: String,
    val isPriceTrendingUp: Boolean
)
