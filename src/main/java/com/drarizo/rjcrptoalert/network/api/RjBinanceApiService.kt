package com.drarizo.rjcrptoalert.network.api

import retrofit2.http.GET
import retrofit2.http.Query

interface RjBinanceApiService {
    @GET("api/v3/exchangeInfo")
    suspend fun getExchangeInformation(): BinanceExchangeInfoResponse

    @GET("api/v3/ticker/24hr")
    suspend fun getSingle24hrTicker(@Query("symbol") symbol: String): BinanceTicker24hr

    /**
     * Each kline is a JSON array; Gson gives its numbers as Double and its strings as String.
     * A null startTime is left out of the query.
     */
    @GET("api/v3/klines")
    suspend fun getKlines(
        @Query("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("limit") limit: Int,
        @Query("startTime") startTime: Long?
    ): List<List<Any>>
}
