/*
 * Gson keeps only symbol and image from each market item; image may be null.
 */
package com.drarizo.rjcrptoalert.network.api

import com.google.gson.annotations.SerializedName

data class CoinGeckoCoinMarketItem(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("image") val image: String? // İkon URL'i
)
