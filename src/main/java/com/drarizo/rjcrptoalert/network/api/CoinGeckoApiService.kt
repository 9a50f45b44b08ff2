/*
 * RetrofitClient builds this into a client; call it from a coroutine.
 */
package com.drarizo.rjcrptoalert.network.api

import retrofit2.http.GET
import retrofit2.http.Query

interface CoinGeckoApiService {
    /**
     * With the default arguments, the request is coins/markets?vs_currency=usd&per_page=250&page=1
     * against the CoinGecko base URL.
     */
    @GET("coins/markets")
    suspend fun getCoinsMarkets(
        @Query("vs_currency") vsCurrency: String = "usd",
        @Query("per_page") perPage: Int = 250,
        @Query("page") page: Int = 1
    ): List<CoinGeckoCoinMarketItem>
}
