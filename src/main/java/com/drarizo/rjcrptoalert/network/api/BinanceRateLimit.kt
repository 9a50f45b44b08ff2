/*
 * Holds one element of the rateLimits list, read by Gson using each field's SerializedName key.
 */
package com.drarizo.rjcrptoalert.network.api

import com.google.gson.annotations.SerializedName

data class BinanceRateLimit(
    @SerializedName("rateLimitType") val rateLimitType: String,
    @SerializedName("interval") val interval: String,
    @SerializedName("intervalNum") val intervalNum: Int,
    @SerializedName("limit") val limit: Int
)
