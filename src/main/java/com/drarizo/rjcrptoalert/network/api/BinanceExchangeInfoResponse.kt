/*
 * Gson fills this holder from a JSON body whose timezone, serverTime, rateLimits and symbols keys
 * match the SerializedName values.
 */
package com.drarizo.rjcrptoalert.network.api

import com.google.gson.annotations.SerializedName

data class BinanceExchangeInfoResponse(
    @SerializedName("timezone") val timezone: String,
    @SerializedName("serverTime") val serverTime: Long,
    @SerializedName("rateLimits") val rateLimits: List<BinanceRateLimit>,
    @SerializedName("symbols") val symbols: List<BinanceSymbolInfo>
)
