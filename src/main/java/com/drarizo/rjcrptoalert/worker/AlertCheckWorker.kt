/*
 * Checks each saved crypto against live prices in the background and posts notifications for
 * percentage price alerts and SMA(20)/SMA(50) crossover signals. doWork runs on the IO dispatcher.
 * It loads the saved entries from the database and fetches live details for all of them in one
 * repository call. It then indexes those details by asset id, so each saved entry finds its price
 * by lookup. Price alerts are held back by triggered flags stored on the saved entry, while
 * crossover signals are held back per UTC day through the triggered-alert history table. Any
 * exception stops the run with a failure result.
 */
package com.drarizo.rjcrptoalert.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.util.NotificationHelper
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is kept as a property because doWork uses it for both the database and the
 * notification helper.
 */
class AlertCheckWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val TAG = "AlertCheckWorker"

    /**
     * The value of this withContext block becomes the worker's Result, so every exit path inside
     * it must produce one.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Log.i(TAG, "AlertCheckWorker işə düşdü. Bütün siqnallar yoxlanılır...")
        val savedCryptoDao = AppDatabase.getDatabase(context).savedCryptoDao()
        val historyDao = AppDatabase.getDatabase(context).triggeredAlertHistoryDao()
        val repository = CryptoRepository
        val notificationHelper = NotificationHelper(context)

        try {
            val savedCryptos = savedCryptoDao.getAllSavedCryptosNonLiveData()
            if (savedCryptos.isEmpty()) {
                Log.d(TAG, "Yoxlamaq üçün saxlanmış kripto yoxdur.")
                // The work counts as successful when there are no saved entries; nothing is
                // fetched in that case.
                return@withContext Result.success()
            }

            val liveDataList = repository.getSavedAssetsWithLiveDetails(savedCryptoDao)
            // Keys are asset ids, so a saved entry whose assetIdOnApi has no live match is skipped
            // silently by the continue below.
            val liveDataMap = liveDataList.associateBy { it.assetId }

            for (saved in savedCryptos) {
                val liveData = liveDataMap[saved.assetIdOnApi] ?: continue

                liveData.priceUsd?.let { currentPrice ->
                    // --- 1. Əsas Qiymət Alertlərinin Yoxlanılması ---
                    saved.alertBasePrice?.let { basePrice ->
                        // Artma Alertini Yoxla
                        saved.alertPriceUpPercent?.let { upPercent ->
                            if (!saved.isUpAlertTriggered) {
                                // The target is the base price raised by upPercent percent, and
                                // reaching or passing it fires the alert.
                                val targetPrice = basePrice * (1 + upPercent / 100)
                                if (currentPrice >= targetPrice) {
                                    val title = "${saved.name} Qiymət Xəbərdarlığı"
                                    val message = "Qiymət hədəfinizə çatdı: $upPercent% artdı! (Hazırkı qiymət: $${String.format("%.2f", currentPrice)})"
                                    notificationHelper.showNotification(title, message)
                                    // The triggered flag on this stored copy is what the check
                                    // above reads, so the alert is not repeated while the flag
                                    // stays set.
                                    savedCryptoDao.insert(saved.copy(isUpAlertTriggered = true)) // Bayrağı yenilə
                                }
                            }
                        }
                        // Düşmə Alertini Yoxla
                        saved.alertPriceDownPercent?.let { downPercent ->
                            if (!saved.isDownAlertTriggered) {
                                // The target is the base price lowered by downPercent percent, and
                                // reaching or falling below it fires the alert.
                                val targetPrice = basePrice * (1 - downPercent / 100)
                                if (currentPrice <= targetPrice) {
                                    val title = "${saved.name} Qiymət Xəbərdarlığı"
                                    val message = "Qiymət hədəfinizə çatdı: $downPercent% düşdü! (Hazırkı qiymət: $${String.format("%.2f", currentPrice)})"
                                    notificationHelper.showNotification(title, message)
                                    savedCryptoDao.insert(saved.copy(isDownAlertTriggered = true)) // Bayrağı yenilə
                                }
                            }
                        }
                    }

                    // --- 2. SMA Siqnal Alertinin Yoxlanılması ---
                    if (saved.smaCrossoverAlertEnabled) {
                        val endTime = ZonedDateTime.now(ZoneOffset.UTC)
                        // The window reaches back 60 days, which leaves room for missing daily
                        // candles while still aiming for the 50 closes needed below.
                        val startTime = endTime.minusDays(60).format(DateTimeFormatter.ISO_INSTANT)
                        val history = repository.getHistoricalData(saved.assetIdOnApi, "1DAY", startTime)

                        // With fewer than 50 daily candles, no SMA(50) can be formed, so the
                        // crossover check is skipped.
                        if (history.size >= 50) {
                            val prices = history.map { it.priceClose }.takeLast(50)
                            // From 50 closes, windowed(20) yields 31 averages, so a previous short
                            // SMA always exists. windowed(50) yields exactly one average.
                            val sma20 = prices.windowed(20) { it.average() }
                            val sma50 = prices.windowed(50) { it.average() }

                            // Yalnız ən son iki dəyəri müqayisə edirik
                            if (sma20.size > 1 && sma50.isNotEmpty()) {
                                val prevShortSma = sma20[sma20.size - 2]
                                val currentShortSma = sma20.last()
                                val currentLongSma = sma50.last()

                                var signalMessage: String? = null
                                var isBuySignal = false

                                // The previous short SMA is compared with the current long SMA,
                                // since only one long value exists. Equal values fall into neither
                                // branch, so they produce no signal.
                                if (currentShortSma > currentLongSma && prevShortSma < currentLongSma) {
                                    signalMessage = "Al siqnalı: SMA(20) SMA(50)-ni yuxarı kəsdi!"
                                    isBuySignal = true
                                } else if (currentShortSma < currentLongSma && prevShortSma > currentLongSma) {
                                    signalMessage = "Sat siqnalı: SMA(20) SMA(50)-ni aşağı kəsdi!"
                                }

                                // The crossover of the daily candles holds all day, so a signal
                                // already written since today's candle opened (UTC) is skipped.
                                val todayStart = endTime.truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
                                if (signalMessage != null && historyDao.countSince(saved.assetIdOnApi, saved.apiProviderId, signalMessage, todayStart) == 0) {
                                    val title = "${saved.name} üçün Tövsiyə Edilən Siqnal"
                                    notificationHelper.showNotification(title, signalMessage)

                                    // isPriceTrendingUp is true only for the buy message; a sell
                                    // signal keeps the false default.
                                    val newHistoryEntry = TriggeredAlertHistory(
                                        cryptoAssetId = saved.assetIdOnApi,
                                        cryptoName = saved.name,
                                        apiProviderId = saved.apiProviderId,
                                        conditionMet = signalMessage,
                                        isPriceTrendingUp = isBuySignal
                                    )
                                    historyDao.insert(newHistoryEntry)
                                }
                            }
                        }
                    }
                }
            }
            Log.d(TAG, "Yoxlama tamamlandı.")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Worker işləyərkən xəta baş verdi", e)
            // Any failure from the database, network or notification step ends the whole loop, so
            // the remaining saved entries are not checked in this run.
            Result.failure()
        }
    }
}
