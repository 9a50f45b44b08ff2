/*
 * Builds a per-favourite statistics list for the screen: each saved asset is paired with its live
 * quote and 90 days of daily candles. The candles yield a period price change, the latest 14-step
 * RSI, the last volume and a buy/sell/hold recommendation. refreshStatistics is the single entry
 * point, run from init, setPeriod and swipeToRefresh; it reads the saved list, fans out one async
 * task per asset and publishes the non-null results in one LiveData update. The recommendation
 * comes from RSI divergence first and falls back to a 20/50-day SMA crossover. currentPeriodDays
 * is shared state that each task reads when it computes the change.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.network.model.DivergenceSignal
import com.drarizo.rjcrptoalert.network.model.FavoriteStatistic
import com.drarizo.rjcrptoalert.network.model.Recommendation
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class StatisticsViewModel(
    private val repository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao,
) : ViewModel() {

    private val _statisticsList = MutableLiveData<List<FavoriteStatistic>>()
    val statisticsList: LiveData<List<FavoriteStatistic>> get() = _statisticsList

    /**
     * Only one of the two flags is touched per load: swipe loads drive _isRefreshing and all
     * others drive _isInitialLoading, so the screen can show a pull indicator or a full loader
     * separately.
     */
    private val _isInitialLoading = MutableLiveData<Boolean>()
    val isInitialLoading: LiveData<Boolean> = _isInitialLoading

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /**
     * Number of daily candles to look back for changePercentage; stays 1 until setPeriod picks
     * another value.
     */
    private var currentPeriodDays = 1L
    // The load still running; a newer one cancels it and waits for its end, so a stale list and
    // its cleared flag cannot land after the newer load has begun.
    private var refreshJob: Job? = null

    init {
        refreshStatistics(isSwipeRefresh = false)
    }

    /**
     * Matching is on the lowercased label, so "həftəlik" gives 7 days, "aylıq" 30, and any other
     * text 1; each call starts a fresh load that cancels the one running.
     */
    fun setPeriod(period: String) {
        currentPeriodDays = when (period.lowercase()) {
            "həftəlik" -> 7L
            "aylıq" -> 30L
            else -> 1L
        }
        refreshStatistics(isSwipeRefresh = false)
    }

    fun swipeToRefresh() {
        refreshStatistics(isSwipeRefresh = true)
    }

    private fun refreshStatistics(isSwipeRefresh: Boolean) {
        val previousJob = refreshJob
        refreshJob = viewModelScope.launch {
            previousJob?.cancelAndJoin()
            if (isSwipeRefresh) _isRefreshing.value = true else _isInitialLoading.value = true

            try {
                val savedCryptos = savedCryptoDao.getAllSavedCryptosNonLiveData()
                if (savedCryptos.isNotEmpty()) {
                    // One async per saved entry, all running concurrently; each yields a statistic
                    // or null, so a failing asset drops out without stopping the others.
                    val deferredStats = savedCryptos.map { saved ->
                        async {
                            try {
                                // Fetches live details for the whole saved list and picks the
                                // entry whose assetId equals this item's id; with no match the
                                // task ends in null when the statistic is built.
                                val liveAssets = repository.getSavedAssetsWithLiveDetails(savedCryptoDao)
                                val liveData = liveAssets.find { it.assetId == saved.assetIdOnApi }

                                val startTime = ZonedDateTime.now(ZoneOffset.UTC).minusDays(90).format(DateTimeFormatter.ISO_INSTANT)
                                val history = repository.getHistoricalData(saved.assetIdOnApi, "1DAY", startTime)

                                // Fifty closes are the minimum for the 50-day SMA and also give 35
                                // RSI values, more than the 30 the divergence check needs.
                                if (history.size < 50) return@async null

                                val closePrices = history.map { it.priceClose }

                                val priceNow = liveData?.priceUsd
                                // takeLast(days + 1) starts that many candles before the last:
                                // with 7 days it takes the last 8, whose first is the close seven
                                // candles back.
                                val priceThen = history.takeLast(currentPeriodDays.toInt() + 1).firstOrNull()?.priceClose
                                val dynamicChangePercent = if (priceNow != null && priceThen != null && priceThen > 0) {
                                    ((priceNow - priceThen) / priceThen) * 100
                                } else {
                                    // Used when there is no live price or no positive past close,
                                    // so the change becomes the 24-hour figure whatever period is
                                    // set.
                                    liveData?.priceChangePercent24h
                                }

                                val rsiValues = calculateRsiValues(closePrices)
                                // Last RSI value, which lines up with the newest candle.
                                val rsi = rsiValues.lastOrNull()

                                val latestVolume = history.lastOrNull()?.volumeTraded

                                val divergenceSignal = detectRsiDivergence(saved.assetIdOnApi, history, rsiValues)
                                val smaRecommendation = getSmaRecommendation(closePrices)
                                val finalRecommendation = generateFinalRecommendation(divergenceSignal, smaRecommendation)

                                FavoriteStatistic(
                                    assetDisplay = liveData ?: return@async null,
                                    recommendation = finalRecommendation,
                                    changePercentage = dynamicChangePercent,
                                    rsi = rsi,
                                    volume = latestVolume
                                )
                            } catch (e: Exception) {
                                Log.e("StatisticsViewModel", "${saved.assetIdOnApi} üçün data çəkərkən xəta", e)
                                null
                            }
                        }
                    }
                    // Waits for every task and drops nulls, so the list may be shorter than the
                    // saved one; order follows the saved list.
                    val results = deferredStats.awaitAll().filterNotNull()
                    _statisticsList.value = results
                } else {
                    _statisticsList.value = emptyList()
                }
            } catch (e: Exception) {
                Log.e("StatisticsViewModel", "Statistika çəkilərkən ümumi xəta baş verdi", e)
                // A failure outside the per-asset tasks, such as the DAO read, replaces any
                // previous list with an empty one.
                _statisticsList.value = emptyList()
            } finally {
                if (isSwipeRefresh) _isRefreshing.value = false else _isInitialLoading.value = false
            }
        }
    }

    private fun generateFinalRecommendation(
        divergence: DivergenceSignal,
        sma: Recommendation
    ): Recommendation {
        // Deterministik qayda: divergence üstün gəlir, özəl siqnal yoxdursa SMA cavab verir.
        return when (divergence) {
            DivergenceSignal.BULLISH -> Recommendation.BUY
            DivergenceSignal.BEARISH -> Recommendation.SELL
            DivergenceSignal.NONE -> sma
        }
    }
    private fun detectRsiDivergence(
        assetId: String, // Məlumatın hansı aktivlə bağlı olduğunu bilmək üçün
        priceHistory: List<ChartDataPoint>,
        rsiHistory: List<Double>,
        lookback: Int = 30,
        window: Int = 5
    ): DivergenceSignal {
        // Both lists need 30 entries. Since calculateRsiValues returns one value per close after
        // the first 15, the last 30 RSI values match the last 30 candles by position, which the
        // shared indexes below rely on.
        if (priceHistory.size < lookback || rsiHistory.size < lookback) return DivergenceSignal.NONE

        val recentPrices = priceHistory.takeLast(lookback)
        val recentRsi = rsiHistory.takeLast(lookback)

        // --- Bullish Divergence Yoxlaması ---
        val earlyLowPriceIndex = recentPrices.dropLast(window).withIndex().minByOrNull { it.value.priceLow }?.index
        // Shifted by 25 so the index points into recentPrices: a low at slice position 2 becomes
        // index 27.
        val recentLowPriceIndex = recentPrices.takeLast(window).withIndex().minByOrNull { it.value.priceLow }?.let { it.index + (recentPrices.size - window) }

        if (earlyLowPriceIndex != null && recentLowPriceIndex != null && recentPrices[recentLowPriceIndex].priceLow < recentPrices[earlyLowPriceIndex].priceLow) {
            val recentRsiAtLow = recentRsi.getOrElse(recentLowPriceIndex) { -1.0 }
            val earlyRsiAtLow = recentRsi.getOrElse(earlyLowPriceIndex) { -1.0 }
            // Bullish means a lower price low with a higher RSI at it, e.g. lows 95 then 90 with
            // RSI 28 then 34.
            if (recentRsiAtLow > earlyRsiAtLow) {
                Log.d("Divergence", "$assetId üçün Bullish Divergence tapıldı!")
                return DivergenceSignal.BULLISH
            }
        }

        // --- Bearish Divergence Yoxlaması ---
        val earlyHighPriceIndex = recentPrices.dropLast(window).withIndex().maxByOrNull { it.value.priceHigh }?.index
        val recentHighPriceIndex = recentPrices.takeLast(window).withIndex().maxByOrNull { it.value.priceHigh }?.let { it.index + (recentPrices.size - window) }

        // Mirrors the bullish test on highs: a higher price high with a lower RSI; only reached
        // when no bullish signal was found, so bullish wins if both hold.
        if (earlyHighPriceIndex != null && recentHighPriceIndex != null && recentPrices[recentHighPriceIndex].priceHigh > recentPrices[earlyHighPriceIndex].priceHigh) {
            val recentRsiAtHigh = recentRsi.getOrElse(recentHighPriceIndex) { 101.0 }
            val earlyRsiAtHigh = recentRsi.getOrElse(earlyHighPriceIndex) { 101.0 }
            if (recentRsiAtHigh < earlyRsiAtHigh) {
                Log.d("Divergence", "$assetId üçün Bearish Divergence tapıldı!")
                return DivergenceSignal.BEARISH
            }
        }

        return DivergenceSignal.NONE
    }

    private fun getSmaRecommendation(closePrices: List<Double>): Recommendation {
        if (closePrices.size < 50) return Recommendation.HOLD
        val last50 = closePrices.takeLast(50)
        // Twenty-wide windows over 50 closes give 31 means; the last is today's SMA20 and the one
        // before it yesterday's.
        val sma20s = last50.windowed(20) { it.average() }
        if (sma20s.size < 2) return Recommendation.HOLD
        // A 50-wide window over 50 closes yields exactly one value, the SMA50 of the whole slice.
        val sma50s = last50.windowed(50) { it.average() }
        val sma50 = sma50s.lastOrNull() ?: return Recommendation.HOLD
        val sma20Current = sma20s.last()
        val sma20Previous = sma20s[sma20s.size - 2]
        // Crossings are strict: with SMA50 at 100, SMA20 going 99 to 101 gives BUY, 101 to 99
        // gives SELL, and touching 100 on either day gives HOLD.
        return when {
            sma20Previous < sma50 && sma20Current > sma50 -> Recommendation.BUY
            sma20Previous > sma50 && sma20Current < sma50 -> Recommendation.SELL
            else -> Recommendation.HOLD
        }
    }

    private fun calculateRsiValues(prices: List<Double>, period: Int = 14): List<Double> {
        // The result has one value per price after the first 15 with the default period, so 16
        // prices give one value and 15 or fewer give none.
        if (prices.size <= period) return emptyList()

        val rsiValues = mutableListOf<Double>()
        val changes = prices.zipWithNext { a, b -> b - a }

        // İlk period üçün gain/loss ortalamalarını hesabla (sadə): yalnız ilk "period" dəyişiklikdən istifadə et.
        var totalGain = changes.take(period).filter { it > 0 }.sum()
        var totalLoss = abs(changes.take(period).filter { it < 0 }.sum())
        var avgGain = totalGain / period
        var avgLoss = totalLoss / period

        // Qalan datalar üçün RSI hesabla
        for (i in period until changes.size) {
            val gain = if (changes[i] > 0) changes[i] else 0.0
            val loss = if (changes[i] < 0) abs(changes[i]) else 0.0

            // Wilder metodu ilə hərəkətli ortalama
            avgGain = (avgGain * (period - 1) + gain) / period
            avgLoss = (avgLoss * (period - 1) + loss) / period

            // With no average loss RS is set to 100, giving RSI 100 − 100/101 ≈ 99.01 instead of
            // dividing by zero; otherwise avgGain 1 over avgLoss 0.5 gives RS 2 and RSI 66.67.
            val rs = if (avgLoss == 0.0) 100.0 else avgGain / avgLoss
            rsiValues.add(100 - (100 / (1 + rs)))
        }
        return rsiValues
    }
}
