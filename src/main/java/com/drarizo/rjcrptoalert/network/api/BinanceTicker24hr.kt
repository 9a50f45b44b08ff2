package com.drarizo.rjcrptoalert.network.api

import com.google.gson.annotations.SerializedName

/**
 * Binance sends the numbers as strings; only the fields the app reads are mapped.
 */
data class BinanceTicker24hr(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("lastPrice") val lastPrice: String,
    @SerializedName("priceChangePercent") val priceChangePercent: String
)
