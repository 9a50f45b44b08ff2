/*
 * Runs a simulated daily trading strategy over a chosen number of past days and exposes the
 * outcome, the loading state and errors to the UI as LiveData. On creation it reads the saved
 * cryptos once. runBacktest fetches daily candles from the repository, then replays each day from
 * index 50 on. Each day it values any open position, tracks drawdown, exits on take-profit or
 * stop-loss, and otherwise trades on a 20/50 moving-average crossover from getSmaRecommendation.
 * The loop runs on Dispatchers.Default and its result is posted back.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.network.model.BacktestResult
import com.drarizo.rjcrptoalert.network.model.Recommendation
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BacktestingViewModel(
    private val repository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao
) : ViewModel() {

    private val _backtestResult = MutableLiveData<BacktestResult?>()
    val backtestResult: LiveData<BacktestResult?> = _backtestResult

    private val _availableCryptos = MutableLiveData<List<SavedCrypto>>()
    val availableCryptos: LiveData<List<SavedCrypto>> = _availableCryptos

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    init {
        fetchAvailableCryptos()
    }

    private fun fetchAvailableCryptos() {
        viewModelScope.launch {
            // The list is read once at init, so cryptos saved later appear only in a new
            // ViewModel.
            val cryptos = savedCryptoDao.getAllSavedCryptosNonLiveData()
            _availableCryptos.value = cryptos
        }
    }

    fun runBacktest(
        assetId: String, initialBalance: Double, periodInDays: Int,
        commissionPercent: Double, stopLossPercent: Double, takeProfitPercent: Double
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears the previous result and error on the main thread before the work starts, so
            // stale output is never shown beside a new run.
            _backtestResult.value = null
            _errorMessage.value = null

            try {
                val result = withContext(Dispatchers.Default) {
                    val endTime = ZonedDateTime.now(ZoneOffset.UTC)
                    val startTime = endTime.minusDays(periodInDays.toLong())
                    val isoStartTime = startTime.format(DateTimeFormatter.ISO_INSTANT)

                    val historicalData = repository.getHistoricalData(assetId, "1DAY", isoStartTime)
                    // At least 51 candles are needed because the loop starts at index 50 and the
                    // signal needs 50 closes; the error is posted from this background thread and
                    // the null result is still posted.
                    if (historicalData.size < 51) { _errorMessage.postValue("Test üçün kifayət qədər tarixi məlumat yoxdur."); return@withContext null }

                    var currentBalance = initialBalance; var assetHolding = 0.0; var inPosition = false
                    var purchasePrice = 0.0; var tradesCount = 0; var winningTrades = 0
                    var peakBalance = initialBalance; var maxDrawdown = 0.0; val commissionRate = commissionPercent / 100.0

                    for (i in 50 until historicalData.size) {
                        // dayData holds days 0..i, so each signal sees no future prices;
                        // startOfDayBalance is taken before valuing the position, and when flat it
                        // is the cash used to size a buy.
                        val dayData = historicalData.subList(0, i + 1); val currentPrice = dayData.last().priceClose; val startOfDayBalance = currentBalance
                        if (inPosition) { currentBalance = assetHolding * currentPrice }
                        // Drawdown is measured from the highest balance so far, e.g. peak 1000 and
                        // current 900 gives 0.1.
                        peakBalance = max(peakBalance, currentBalance); val drawdown = (peakBalance - currentBalance) / peakBalance
                        maxDrawdown = max(maxDrawdown, drawdown)
                        var isSellSignalFromRiskManagement = false
                        if (inPosition) {
                            // With a purchase at 100, 10% take-profit and 5% stop-loss, the
                            // targets are 110 and 95.
                            val takeProfitTarget = purchasePrice * (1 + takeProfitPercent / 100); val stopLossTarget = purchasePrice * (1 - stopLossPercent / 100)
                            // Only take-profit exits count as wins, and the balance logged here is
                            // applied at the exit below.
                            if (currentPrice >= takeProfitTarget) { isSellSignalFromRiskManagement = true; winningTrades++; Log.d("Backtest", "GÜN $i: SAT (Take Profit) @ $currentPrice | Balans: ${(assetHolding * currentPrice) * (1 - commissionRate)}") }
                            else if (currentPrice <= stopLossTarget) { isSellSignalFromRiskManagement = true; Log.d("Backtest", "GÜN $i: SAT (Stop Loss) @ $currentPrice | Balans: ${(assetHolding * currentPrice) * (1 - commissionRate)}") }
                        }
                        // A risk exit skips the SMA check, so the strategy cannot re-enter on the
                        // same day it was stopped out.
                        if (isSellSignalFromRiskManagement) {
                            currentBalance = (assetHolding * currentPrice) * (1 - commissionRate)
                            inPosition = false
                            assetHolding = 0.0
                        } else {
                            val smaRecommendation = getSmaRecommendation(dayData.map { it.priceClose })
                            if (smaRecommendation == Recommendation.BUY && !inPosition) {
                                // Puts all cash in and takes commission from the units bought,
                                // e.g. 1000 at price 50 with 0.1% gives 19.98 units.
                                assetHolding = (startOfDayBalance / currentPrice) * (1 - commissionRate)
                                purchasePrice = currentPrice
                                inPosition = true
                                tradesCount++
                                Log.d("Backtest", "GÜN $i: AL @ $currentPrice")
                            } else if (smaRecommendation == Recommendation.SELL && inPosition) {
                                currentBalance = (assetHolding * currentPrice) * (1 - commissionRate)
                                // A win here compares prices only and ignores the commission paid
                                // on both sides.
                                if (currentPrice > purchasePrice) {
                                    winningTrades++
                                }
                                inPosition = false
                                assetHolding = 0.0
                                Log.d("Backtest", "GÜN $i: SAT (SMA Siqnalı) @ $currentPrice | Balans: $currentBalance")
                            }
                        }
                    }
                    // A position still open at the end is valued at the last close with no selling
                    // commission.
                    if (inPosition) { currentBalance = assetHolding * historicalData.last().priceClose }

                    val finalBalance = currentBalance; val profitLoss = finalBalance - initialBalance
                    val profitLossPercent = (profitLoss / initialBalance) * 100
                    // tradesCount counts entries, so the win rate is wins per buy.
                    val winRate = if (tradesCount > 0) (winningTrades.toDouble() / tradesCount) * 100 else 0.0
                    val finalMaxDrawdownPercent = maxDrawdown * 100

                    BacktestResult(initialBalance, finalBalance, profitLoss, profitLossPercent, tradesCount, winRate, finalMaxDrawdownPercent)
                }

                _backtestResult.postValue(result)

            } catch (e: Exception) {
                Log.e("BacktestingVM", "Backtest zamanı xəta: ", e)
                _errorMessage.postValue("Simulyasiya zamanı xəta baş verdi.")
            } finally {
                // Runs after success, a null result or an exception, so the spinner always stops.
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Looks only at the last 50 closes, which give 31 twenty-day averages and one fifty-day
     * average. It compares the last two short averages with that single long average: a cross from
     * below gives BUY, a cross from above gives SELL, and touching or equal values give HOLD.
     */
    private fun getSmaRecommendation(closePrices: List<Double>): Recommendation {
        if (closePrices.size < 50) return Recommendation.HOLD
        val recentPrices = closePrices.takeLast(50)
        val shortTermPeriod = 20
        val shortSma = recentPrices.windowed(shortTermPeriod) { it.average() }
        if (shortSma.size < 2) return Recommendation.HOLD
        val longSma = recentPrices.windowed(50) { it.average() }
        if (longSma.isEmpty()) return Recommendation.HOLD
        val currentShort = shortSma.last(); val previousShort = shortSma[shortSma.size - 2]; val currentLong = longSma.last()
        return when {
            previousShort < currentLong && currentShort > currentLong -> Recommendation.BUY
            previousShort > currentLong && currentShort < currentLong -> Recommendation.SELL
            else -> Recommendation.HOLD
        }
    }
}
