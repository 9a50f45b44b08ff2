package com.drarizo.rjcrptoalert.network

import com.drarizo.rjcrptoalert.network.api.CoinGeckoApiService
import com.drarizo.rjcrptoalert.network.api.RjBinanceApiService
import com.drarizo.rjcrptoalert.repository.AuthApiService
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val AUTH_API_BASE_URL = "https://crypto-alert.example/"

    // Base URL-ə görə Retrofit instance-larını yadda saxlayacaq Map
    private val retrofitInstances: ConcurrentHashMap<String, Retrofit> = ConcurrentHashMap()

    /**
     * Keeps one Retrofit per base URL, shared by all services on it. Concurrent first calls may
     * build twice; only one instance is kept. The system property rjcrptoalert.server (e.g.
     * http://127.0.0.1:8077/), when set, replaces the scheme, host and port, keeping the path.
     */
    private fun getRetrofitInstance(url: String): Retrofit {
        val baseUrl = System.getProperty("rjcrptoalert.server")?.let { URI(it).resolve(URI(url).rawPath).toString() } ?: url
        return retrofitInstances.getOrPut(baseUrl) {
            // Retrofit rejects a base URL without a trailing slash; every URL passed here ends
            // with one.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    /**
     * Points at the app's own backend rather than any ApiProvider.
     */
    fun createAuthApiService(): AuthApiService {
        return getRetrofitInstance(AUTH_API_BASE_URL).create(AuthApiService::class.java)
    }

    /**
     * The provider is read only for its base URL; the parameter type limits callers to CoinGecko.
     */
    fun createCoinGeckoApiService(provider: ApiProvider.CoinGecko): CoinGeckoApiService {
        return getRetrofitInstance(provider.baseUrl).create(CoinGeckoApiService::class.java)
    }

    fun createRjBinanceApiService(provider: ApiProvider.BinanceApi): RjBinanceApiService {
        return getRetrofitInstance(provider.baseUrl).create(RjBinanceApiService::class.java)
    }
}
