/*
 * Scans all tradable symbols in one run and saves a BUY or SELL screener result for each symbol
 * whose daily candles produce one. doWork clears the stored results and fetches the symbol list.
 * For each symbol it pulls about 90 days of daily candles, then computes RSI values, an SMA
 * crossover verdict and an RSI divergence signal. generateFinalRecommendation merges the
 * divergence signal and the SMA verdict. Hits are collected in memory and inserted in one batch
 * after the loop, so the table holds no results while the scan runs.
 */
package com.drarizo.rjcrptoalert.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.ScreenerResult
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.network.model.DivergenceSignal
import com.drarizo.rjcrptoalert.network.model.Recommendation
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MarketScanWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private val TAG = "MarketScanWorker"

    /**
     * Returns success once the loop ends, even if some symbols failed. Returns failure only when
     * an exception escapes the per-symbol handler, for example from clearing, listing or
     * inserting.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Log.i(TAG, "MarketScanWorker işə düşdü. Bütün bazar skan edilir...")

        try {
            val screenerResultDao = AppDatabase.getDatabase(applicationContext).screenerResultDao()
            val repository = CryptoRepository
            val foundSignals = mutableListOf<ScreenerResult>()

            // Köhnə nəticələri təmizlə
            screenerResultDao.clearAll()

            // Yalnız Binance-də mövcud olan simvolları götür
            val tradableSymbols = repository.getBinanceTradableSymbolsOnly()
            Log.d(TAG, "${tradableSymbols.size} aktiv tapıldı. Analiz başlayır...")

            for (symbolInfo in tradableSymbols) {
                try {
                    // Each symbol first waits 750 ms, so a run takes at least 0.75 s per symbol.
                    // For example, 400 symbols take 5 minutes or more.
                    val baseSymbol = symbolInfo.baseAsset
                    Log.d(TAG, "-> $baseSymbol analiz edilir...")

                    // Hər sorğu arasında fasilə
                    delay(750L)

                    // OHLCV datasını əldə et
                    val historicalData = repository.getHistoricalData(
                        assetId = baseSymbol,
                        periodId = "1DAY",
                        timeStart = ZonedDateTime.now(ZoneOffset.UTC)
                            .minusDays(90)
                            .format(DateTimeFormatter.ISO_INSTANT)
                    )

                    // Kifayət qədər data yoxdursa, növbətisinə keç
                    if (historicalData.size < 51) {
                        // 51 closes cover the 50 that getSmaRecommendation needs. They also exceed
                        // the 45 prices that yield 30 RSI values for detectRsiDivergence (45
                        // prices → 44 changes → 30 RSI).
                        Log.w(TAG, "$baseSymbol üçün kifayət qədər data yoxdur, keçilir.")
                        continue
                    }

                    // İndikatorları hesabla
                    val closePrices = historicalData.map { it.priceClose }
                    // Yields prices.size − 15 values; the last value belongs to the last candle.
                    val rsiValues = calculateRsiValues(closePrices)
                    val smaRecommendation = getSmaRecommendation(closePrices)
                    // Divergence takes priority over the SMA verdict here. The SMA result only
                    // counts when no divergence is found.
                    val divergenceSignal = detectRsiDivergence(
                        assetId = baseSymbol,
                        priceHistory = historicalData,
                        rsiHistory = rsiValues
                    )

                    // Final qərarı ver
                    val finalRecommendation = generateFinalRecommendation(
                        divergenceSignal = divergenceSignal,
                        smaRecommendation = smaRecommendation
                    )

                    // Əgər qərar AL və ya SAT-dırsa, nəticəni yadda saxla
                    if (finalRecommendation == Recommendation.BUY || finalRecommendation == Recommendation.SELL) {
                        // Any divergence other than NONE always produces BUY or SELL, so a
                        // non-NONE signal means divergence decided the outcome.
                        val strategy = if (divergenceSignal != DivergenceSignal.NONE)
                            "RSI Divergence" else "SMA Crossover"

                        foundSignals.add(
                            ScreenerResult(
                                assetId = baseSymbol,
                                assetName = "${symbolInfo.baseAsset}/${symbolInfo.quoteAsset}",
                                iconUrl = null,
                                signalType = finalRecommendation.name,
                                signalReason = strategy
                            )
                        )
                        Log.i(TAG, "!!! SİQNAL TAPILDI: $baseSymbol - ${finalRecommendation.name} ($strategy)")
                    }

                } catch (e: Exception) {
                    // A failure for one symbol is logged and skipped, so the remaining symbols are
                    // still scanned.
                    Log.e(TAG, "${symbolInfo.symbol} analiz edilərkən xəta baş verdi.", e)
                }
            }

            // Tapılan nəticələri verilənlər bazasına yaz
            if (foundSignals.isNotEmpty()) {
                // Nothing is written when no hits were found, which leaves the cleared table
                // empty.
                screenerResultDao.insertAll(foundSignals)
            }

            Log.i(TAG, "Skan tamamlandı. ${foundSignals.size} potensial siqnal tapıldı və bazaya yazıldı.")
            Result.success()

        } catch (e: Exception) {
            Log.e(TAG, "MarketScanWorker işləyərkən kritik xəta baş verdi.", e)
            Result.failure()
        }
    }

    // === RSI DIVERGENCE TƏHLİLİ ===

    private fun generateFinalRecommendation(
        divergenceSignal: DivergenceSignal,
        smaRecommendation: Recommendation
    ): Recommendation {
        // Divergence fully overrides the SMA verdict. The SMA verdict is used only when divergence
        // is NONE.
        return when (divergenceSignal) {
            DivergenceSignal.BULLISH -> Recommendation.BUY
            DivergenceSignal.BEARISH -> Recommendation.SELL
            DivergenceSignal.NONE -> smaRecommendation
        }
    }

    /**
     * Compares the lowest low (or highest high) in the first lookbackPeriod − divergenceWindow
     * candles against the extreme in the last divergenceWindow candles, checking whether RSI moves
     * the opposite way. With the defaults, the candle indices are 0..24 versus 25..29.
     */
    private fun detectRsiDivergence(
        assetId: String,
        priceHistory: List<ChartDataPoint>,
        rsiHistory: List<Double>,
        lookbackPeriod: Int = 30,
        divergenceWindow: Int = 5
    ): DivergenceSignal {
        if (priceHistory.size < lookbackPeriod || rsiHistory.size < lookbackPeriod) {
            return DivergenceSignal.NONE
        }

        // Both lists are cut from their tails, so index i in each refers to the same day. This
        // works because the RSI list ends on the last candle.
        val recentPrices = priceHistory.takeLast(lookbackPeriod)
        val recentRsi = rsiHistory.takeLast(lookbackPeriod)

        // Bullish Divergence yoxla (dipləri müqayisə et)
        val earlyLowPriceIndex = recentPrices.dropLast(divergenceWindow)
            .withIndex().minByOrNull { it.value.priceLow }?.index
        // Maps the index in the 5-candle tail back to the 30-candle list. For example, tail index
        // 2 becomes 2 + (30 − 5) = 27.
        val recentLowPriceIndex = recentPrices.takeLast(divergenceWindow)
            .withIndex().minByOrNull { it.value.priceLow }?.let { it.index + (recentPrices.size - divergenceWindow) }

        if (earlyLowPriceIndex != null && recentLowPriceIndex != null) {
            // Bullish: price makes a lower low, but RSI at that low is higher than at the earlier
            // low.
            if (recentPrices[recentLowPriceIndex].priceLow < recentPrices[earlyLowPriceIndex].priceLow) {
                val earlyRsiAtLow = recentRsi.getOrNull(earlyLowPriceIndex) ?: -1.0
                val recentRsiAtLow = recentRsi.getOrNull(recentLowPriceIndex) ?: -1.0
                if (recentRsiAtLow > earlyRsiAtLow) {
                    Log.d("Divergence", "$assetId üçün Bullish Divergence tapıldı!")
                    // The bullish check returns first, so if both patterns hold, BULLISH wins.
                    return DivergenceSignal.BULLISH
                }
            }
        }

        // Bearish Divergence yoxla (zirvələri müqayisə et)
        val earlyHighPriceIndex = recentPrices.dropLast(divergenceWindow)
            .withIndex().maxByOrNull { it.value.priceHigh }?.index
        val recentHighPriceIndex = recentPrices.takeLast(divergenceWindow)
            .withIndex().maxByOrNull { it.value.priceHigh }?.let { it.index + (recentPrices.size - divergenceWindow) }

        if (earlyHighPriceIndex != null && recentHighPriceIndex != null) {
            // Bearish: price makes a higher high, but RSI at that high is lower than at the
            // earlier high.
            if (recentPrices[recentHighPriceIndex].priceHigh > recentPrices[earlyHighPriceIndex].priceHigh) {
                val earlyRsiAtHigh = recentRsi.getOrNull(earlyHighPriceIndex) ?: 101.0
                val recentRsiAtHigh = recentRsi.getOrNull(recentHighPriceIndex) ?: 101.0
                if (recentRsiAtHigh < earlyRsiAtHigh) {
                    Log.d("Divergence", "$assetId üçün Bearish Divergence tapıldı!")
                    return DivergenceSignal.BEARISH
                }
            }
        }

        return DivergenceSignal.NONE
    }

    // === SMA SSENARİSİ ===

    private fun getSmaRecommendation(closePrices: List<Double>): Recommendation {
        // Returns HOLD for fewer than 50 closes, since SMA50 needs a full window.
        if (closePrices.size < 50) return Recommendation.HOLD

        val recentPrices = closePrices.takeLast(50)
        // With 50 prices, windowed(20) gives 31 averages; the last two are today's and yesterday's
        // SMA20.
        val sma20 = recentPrices.windowed(20) { it.average() }
        if (sma20.size < 2) return Recommendation.HOLD

        // A 50-wide window over 50 prices gives exactly one value, the current SMA50.
        val sma50 = recentPrices.windowed(50) { it.average() }
        val currentSma50 = sma50.lastOrNull() ?: return Recommendation.HOLD
        val currentSma20 = sma20.last()
        val previousSma20 = sma20[sma20.size - 2]

        return when {
            // Yesterday's SMA20 is compared against today's SMA50 on both sides. For example, 99 <
            // 100 and 101 > 100 gives BUY. Exact equality on either side gives HOLD.
            previousSma20 < currentSma50 && currentSma20 > currentSma50 -> Recommendation.BUY
            previousSma20 > currentSma50 && currentSma20 < currentSma50 -> Recommendation.SELL
            else -> Recommendation.HOLD
        }
    }

    // === İNDİKATOR HESABLAMALARI ===

    private fun calculateRsiValues(prices: List<Double>, period: Int = 14): List<Double> {
        // Needs at least period + 1 prices to get period changes for the seed averages.
        if (prices.size <= period) return emptyList()
        val rsiList = mutableListOf<Double>()
        val changes = (1..prices.lastIndex).map { prices[it] - prices[it - 1] }
        // Seeds the averages as plain means of the first period changes. The seed itself adds no
        // RSI value.
        var avgGain = changes.take(period).filter { it > 0 }.sum() / period
        var avgLoss = changes.take(period).filter { it < 0 }.sum().absoluteValue / period

        // Applies Wilder smoothing to each later change. Output length is changes.size − period;
        // for example, 90 prices → 89 changes → 75 RSI values.
        for (i in period until changes.size) {
            val change = changes[i]
            val gain = if (change > 0) change else 0.0
            val loss = if (change < 0) change.absoluteValue else 0.0
            avgGain = (avgGain * (period - 1) + gain) / period
            avgLoss = (avgLoss * (period - 1) + loss) / period
            // When there are no losses, RS is set to 100, which gives RSI ≈ 99.01 rather than 100.
            val rs = if (avgLoss == 0.0) 100.0 else avgGain / avgLoss
            rsiList.add(100.0 - (100.0 / (1.0 + rs)))
        }
        return rsiList
    }
}
