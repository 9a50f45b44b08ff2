package com.drarizo.rjcrptoalert.network

sealed class ApiProvider(
    val id: String, // Unikal ID
    val displayName: String,
    val baseUrl: String
) {
    object BinanceApi : ApiProvider(
        id = "BINANCE_API",
        displayName = "Binance API",
        baseUrl = "https://api.binance.com/"
    )

    object KrakenApi : ApiProvider(
        id = "KRAKEN_API",
        displayName = "Kraken",
        baseUrl = "https://api.kraken.com/"
    )

    object CoinGecko : ApiProvider(
        id = "COIN_GECKO",
        displayName = "CoinGecko",
        baseUrl = "https://api.coingecko.com/api/v3/"
    )

    companion object {
        /**
         * CoinGecko is left out, so only Binance and Kraken count as exchange providers. A getter,
         * since a stored list would be built while the first provider object is still null.
         */
        val exchangeProviders get() = listOf(
            BinanceApi,
            KrakenApi
        )

        /**
         * Matches the exact, case-sensitive display name, checking exchanges before CoinGecko;
         * returns null when nothing matches.
         */
        fun fromDisplayName(displayName: String): ApiProvider? {
            return exchangeProviders.firstOrNull { it.displayName == displayName }
                ?: listOf(CoinGecko).firstOrNull { it.displayName == displayName }
        }
    }
}
