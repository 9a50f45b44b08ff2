package com.drarizo.rjcrptoalert.network.api

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave a missing field null despite a non-null Kotlin type; only the two flags are
 * declared nullable.
 */
data class BinanceSymbolInfo(
    @SerializedName("symbol") val symbol: String, // Trading Pair adı (məs., "BTCUSDT")
    @SerializedName("status") val status: String,
    @SerializedName("baseAsset") val baseAsset: String, // "BTC"
    @SerializedName("quoteAsset") val quoteAsset: String, // "USDT"
    @SerializedName("isSpotTradingAllowed") val isSpotTradingAllowed: Boolean?, // Spot ticarəti icazəsi (nullable ola bilər)
    @SerializedName("isMarginTradingAllowed") val isMarginTradingAllowed: Boolean? // Margin ticarəti icazəsi (nullable ola bilər)
)
