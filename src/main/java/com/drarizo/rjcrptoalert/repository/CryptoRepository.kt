/*
 * Singleton that fetches crypto prices and candles, attaches icon URLs and publishes saved assets
 * with live prices. Two pieces of mutable state are shared by every method: the selected provider
 * and a symbol-to-icon map that fills on first use. Because of this, switchApi changes what the
 * fetch methods and the saved-asset filter do on their next call. Each fetch builds a Retrofit
 * service per call and branches on the provider. Only the Binance branch requests prices; the
 * other branches log and return empty lists. refreshLiveAssetData pushes the saved-asset result
 * into a StateFlow, while the DAO methods pass straight through.
 */
package com.drarizo.rjcrptoalert.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.network.RetrofitClient
import com.drarizo.rjcrptoalert.network.api.BinanceSymbolInfo
import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object CryptoRepository {

    /**
     * Defaults to Binance. Every fetch method and the saved-asset filter read it, and only
     * switchApi changes it.
     */
    private var currentApiProvider: ApiProvider = ApiProvider.BinanceApi
    /**
     * Maps a lowercase ticker symbol to an image URL; null means not yet loaded. It stays null
     * after a failed load, so the next warmUpIconCache call tries again. A successful load is
     * never refreshed.
     */
    private var coinGeckoIconMap: Map<String, String>? = null

    fun getCurrentProviderId(): String {
        return currentApiProvider.id
    }

    /**
     * Starts empty, so collectors see an empty list until the first successful refresh. Only
     * refreshLiveAssetData writes it.
     */
    private val _liveAssetsFlow = MutableStateFlow<List<AssetDisplay>>(emptyList())
    val liveAssetsFlow: StateFlow<List<AssetDisplay>> = _liveAssetsFlow.asStateFlow()

    /**
     * Any exception, such as a failing DAO read, keeps the previous flow value instead of clearing
     * it. Per-asset failures are already skipped inside getSavedAssetsWithLiveDetails, so the
     * emitted list can be shorter than the saved list.
     */
    suspend fun refreshLiveAssetData(dao: SavedCryptoDao) {
        try {
            val liveData = getSavedAssetsWithLiveDetails(dao)
            _liveAssetsFlow.value = liveData
            Log.d("CryptoRepo", "Canlı məlumatlar yeniləndi. ${liveData.size} element.")
        } catch (e: Exception) {
            Log.e("CryptoRepo", "Canlı məlumatları yeniləyərkən xəta baş verdi:", e)
        }
    }

    /**
     * Loads one page of 250 CoinGecko markets, so assets outside that page get a null icon.
     * Markets without an image are dropped. If two markets share a lowercase symbol, associate
     * keeps the later one.
     */
    private suspend fun warmUpIconCache() {
        if (coinGeckoIconMap != null) return

        try {
            Log.d("CryptoRepo", "İkon keşini doldurmaq üçün CoinGecko-dan məlumat çəkilir...")
            val coinGeckoService = RetrofitClient.createCoinGeckoApiService(ApiProvider.CoinGecko)
            val markets = coinGeckoService.getCoinsMarkets(perPage = 250)
            coinGeckoIconMap = markets
                .filter { it.image != null }
                .associate { it.symbol.lowercase() to it.image!! }
            Log.d("CryptoRepo", "İkon keşi uğurla dolduruldu. ${coinGeckoIconMap?.size} ikon tapıldı.")
        } catch (e: Exception) {
            Log.e("CryptoRepo", "İkon keşini doldurarkən xəta baş verdi:", e)
        }
    }

    /**
     * Only Binance and Kraken are accepted. Any other provider, CoinGecko included, is ignored
     * without a log, and choosing the current provider again does nothing.
     */
    fun switchApi(newProvider: ApiProvider) {
        if (newProvider is ApiProvider.BinanceApi || newProvider is ApiProvider.KrakenApi) {
            if (currentApiProvider.id != newProvider.id) {
                Log.d("CryptoRepo", "API provayderi dəyişdirilir: ${newProvider.displayName}-ə")
                currentApiProvider = newProvider
            }
        }
    }

    /**
     * Keeps only symbols whose status is exactly TRADING. A network or parsing failure gives an
     * empty list, the same result as an exchange with no tradable symbols.
     */
    suspend fun getBinanceTradableSymbolsOnly(): List<BinanceSymbolInfo> {
        return try {
            val exchangeInfo = RetrofitClient.createRjBinanceApiService(ApiProvider.BinanceApi).getExchangeInformation()
            exchangeInfo.symbols.filter { it.status == "TRADING" }
        } catch (e: Exception) {
            Log.e("CryptoRepo", "Binance exchange info çəkərkən xəta:", e)
            emptyList()
        }
    }

    /**
     * Warms the icon cache first, so icons can resolve on the very first call. Each of the five
     * fixed pairs is fetched separately, and a failing one is logged and skipped, so a partial
     * list is returned rather than none.
     */
    suspend fun getAssetsWithIcons(): List<AssetDisplay> {
        warmUpIconCache()
        val assetsDisplayList = mutableListOf<AssetDisplay>()
        try {
            when (val provider = currentApiProvider) {
                is ApiProvider.BinanceApi -> {
                    val binanceService = RetrofitClient.createRjBinanceApiService(provider)
                    val popularSymbols = listOf("BTCUSDT", "ETHUSDT", "BNBUSDT", "SOLUSDT", "XRPUSDT")
                    for (symbol in popularSymbols) {
                        try {
                            val tickerInfo = binanceService.getSingle24hrTicker(symbol)
                            // Strips a known quote suffix. For example, BTCUSDT gives base BTC,
                            // the remaining substring is USDT, and the label becomes BTC / USDT. A
                            // symbol with neither suffix keeps its whole name as the base, leaves
                            // the quote empty and is labelled with the bare symbol.
                            val baseAsset = when {
                                tickerInfo.symbol.endsWith("USDT") -> tickerInfo.symbol.removeSuffix("USDT")
                                tickerInfo.symbol.endsWith("BUSD") -> tickerInfo.symbol.removeSuffix("BUSD")
                                else -> tickerInfo.symbol
                            }
                            val quoteAsset = tickerInfo.symbol.substring(baseAsset.length)
                            val pairDisplayName = if (quoteAsset.isNotEmpty()) "$baseAsset / $quoteAsset" else baseAsset
                            assetsDisplayList.add(AssetDisplay(baseAsset, pairDisplayName, tickerInfo.lastPrice.toDoubleOrNull(), 1, coinGeckoIconMap?.get(baseAsset.lowercase()), tickerInfo.priceChangePercent.toDoubleOrNull()))
                        } catch (e: Exception) { Log.e("CryptoRepo", "$symbol üçün Binance-dən məlumat çəkərkən xəta:", e) }
                    }
                }
                is ApiProvider.KrakenApi -> {
                    Log.w("CryptoRepo", "KrakenApi üçün getAssetsWithIcons implementasiya edilməyib.")
                    return emptyList()
                }
                is ApiProvider.CoinGecko -> {
                    Log.w("CryptoRepo", "getAssetsWithIcons birbaşa CoinGecko üçün nəzərdə tutulmayıb.")
                    return emptyList()
                }
            }
        } catch (e: Exception) {
            Log.e("CryptoRepo", "${currentApiProvider.displayName} üzərindən aktivləri çəkərkən xəta: ", e)
            return emptyList()
        }
        return assetsDisplayList
    }

    /**
     * assetId must be the base asset alone, since USDT is appended to form the pair. Providers
     * other than Binance return an empty list.
     */
    suspend fun getHistoricalData(assetId: String, periodId: String, timeStart: String?): List<ChartDataPoint> {
        try {
            when (val provider = currentApiProvider) {
                is ApiProvider.BinanceApi -> {
                    val binanceService = RetrofitClient.createRjBinanceApiService(provider)
                    val symbolUsdt = "${assetId}USDT"
                    // Only 1HRS maps to hourly candles; 1DAY and any unknown period fall back to
                    // daily.
                    val interval = when (periodId) { "1HRS" -> "1h"; "1DAY" -> "1d"; else -> "1d" }
                    // A missing or unparseable start time becomes null, so klines are requested
                    // without a start (the newest 90). Klines count forward from a start, so the
                    // server's maximum of 1000 lets the series reach the present.
                    val startTimeMillis = timeStart?.let { try { Instant.parse(it).toEpochMilli() } catch (e: Exception) { null } }
                    val response = binanceService.getKlines(symbol = symbolUsdt, interval = interval, limit = if (startTimeMillis != null) 1000 else 90, startTime = startTimeMillis)
                    return response.mapNotNull { kline ->
                        try {
                            // Fixed kline positions are read: 0 open time, 1 to 5 open, high, low,
                            // close and volume as strings, 6 close time, 8 trade count. A row with the wrong
                            // shape or types is dropped by mapNotNull rather than failing the
                            // whole series.
                            val openTimeMillis = (kline[0] as Number).toLong(); val open = (kline[1] as String).toDouble(); val high = (kline[2] as String).toDouble(); val low = (kline[3] as String).toDouble(); val close = (kline[4] as String).toDouble(); val volume = (kline[5] as String).toDouble(); val tradesCount = (kline[8] as Number).toInt()
                            // Times are formatted in UTC with an offset. For example, open time 0
                            // ms gives 1970-01-01T00:00:00Z. timeOpen repeats timePeriodStart.
                            val openTimeOffsetDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(openTimeMillis), ZoneOffset.UTC)
                            // The point carries the pair; its end is the kline's close time (position 6).
                            ChartDataPoint(symbol = symbolUsdt, timePeriodStart = openTimeOffsetDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), timePeriodEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli((kline[6] as Number).toLong()), ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), timeOpen = openTimeOffsetDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), priceOpen = open, priceHigh = high, priceLow = low, priceClose = close, volumeTraded = volume, tradesCount = tradesCount)
                        } catch (e: Exception) { null }
                    }
                }
                is ApiProvider.KrakenApi -> {
                    Log.w("CryptoRepo", "KrakenApi üçün getHistoricalData implementasiya edilməyib.")
                    return emptyList()
                }
                is ApiProvider.CoinGecko -> {
                    Log.w("CryptoRepo", "getHistoricalData birbaşa CoinGecko üçün nəzərdə tutulmayıb.")
                    return emptyList()
                }
            }
        } catch (e: Exception) {
            // Any request failure, including an HTTP error, ends here and returns an empty chart.
            // That is indistinguishable from an unsupported provider.
            Log.e("CryptoRepo", "${currentApiProvider.displayName} üzərindən '$assetId' üçün tarixi məlumat çəkərkən xəta: ", e)
            return emptyList()
        }
    }

    /**
     * These four calls pass straight to the DAO. Provider filtering happens only where a provider
     * id is passed in, unlike getSavedAssetsWithLiveDetails, which filters on the current
     * provider.
     */
    suspend fun addSavedCrypto(dao: SavedCryptoDao, cryptoToSave: SavedCrypto) { dao.insert(cryptoToSave) }
    suspend fun removeSavedCrypto(dao: SavedCryptoDao, cryptoToRemove: SavedCrypto) { dao.delete(cryptoToRemove) }
    suspend fun getSingleSavedCrypto(dao: SavedCryptoDao, apiProviderId: String, assetIdOnApi: String): SavedCrypto? { return dao.getSingleSavedCrypto(apiProviderId, assetIdOnApi) }
    fun getSavedCryptosForProviderLiveData(dao: SavedCryptoDao, apiProviderId: String): LiveData<List<SavedCrypto>> { return dao.getSavedCryptosByProvider(apiProviderId) }

    /**
     * Reads every saved row and keeps only those whose provider id matches the current provider,
     * so saved Kraken entries disappear while Binance is selected. With no match it returns before
     * loading the icon cache, so no CoinGecko request is made. A DAO exception is not caught here
     * and reaches the caller.
     */
    suspend fun getSavedAssetsWithLiveDetails(dao: SavedCryptoDao): List<AssetDisplay> {
        val allSaved = dao.getAllSavedCryptosNonLiveData().filter { it.apiProviderId == currentApiProvider.id }
        if (allSaved.isEmpty()) return emptyList()
        warmUpIconCache()
        val assetsDisplayList = mutableListOf<AssetDisplay>()

        when (val provider = currentApiProvider) {
            is ApiProvider.BinanceApi -> {
                val binanceService = RetrofitClient.createRjBinanceApiService(provider)
                for (savedCrypto in allSaved) {
                    try {
                        val assetSymbol = savedCrypto.assetIdOnApi
                        // assetIdOnApi is treated as the base symbol and always paired with USDT.
                        // An asset without a USDT market fails here, is logged and is left out of
                        // the result.
                        val detailedTicker = binanceService.getSingle24hrTicker("${assetSymbol}USDT")
                        val pairDisplayName = "$assetSymbol / USDT"
                        assetsDisplayList.add(AssetDisplay(assetSymbol, pairDisplayName, detailedTicker.lastPrice.toDoubleOrNull(), 1, coinGeckoIconMap?.get(assetSymbol.lowercase()), detailedTicker.priceChangePercent.toDoubleOrNull()))
                    } catch (e: Exception) { Log.e("CryptoRepo", "${savedCrypto.assetIdOnApi} üçün Binance-dən detal çəkərkən xəta:", e) }
                }
            }
            is ApiProvider.KrakenApi -> {
                // Kraken and CoinGecko fall through to return the empty list, so callers get no
                // data and no error.
                Log.w("CryptoRepo", "KrakenApi üçün saxlanmış detalları çəkmə implementasiya edilməyib.")
            }
            is ApiProvider.CoinGecko -> {
                Log.w("CryptoRepo", "getSavedAssetsWithLiveDetails birbaşa CoinGecko üçün nəzərdə tutulmayıb.")
            }
        }
        return assetsDisplayList
    }
}
