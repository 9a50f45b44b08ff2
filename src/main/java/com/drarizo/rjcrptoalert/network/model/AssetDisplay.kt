package com.drarizo.rjcrptoalert.network.model

/**
 * One asset as the lists show it. Built positionally; typeIsCrypto is always 1 and never read.
 */
data class AssetDisplay(
    val assetId: String,
    val name: String,
    val priceUsd: Double?,
    val typeIsCrypto: Int,
    val iconUrl: String?,
    val priceChangePercent24h: Double?
)
