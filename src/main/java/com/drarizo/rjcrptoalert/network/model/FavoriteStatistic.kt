package com.drarizo.rjcrptoalert.network.model

/**
 * changePercentage covers the chosen period; rsi and volume are null when unknown.
 */
data class FavoriteStatistic(
    val assetDisplay: AssetDisplay,
    val recommendation: Recommendation,
    val changePercentage: Double?,
    val rsi: Double?,
    val volume: Double?
)
