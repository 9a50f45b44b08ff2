/*
 * Backs the alert setup screen for one asset. It loads 60 days of daily candles and the saved
 * alert settings in parallel, then derives 20- and 50-point simple moving averages and their
 * crossover points for the chart, and refetches the candles every minute after that. The initial
 * load and each refetch go through the same calculateMovingAveragesAndSignals, calculateSma and
 * findCrossoverSignals path, which publishes results through LiveData. Triggered-alert history
 * comes straight from the DAO through a MediatorLiveData. Setting changes read the saved record,
 * copy it with new values and write it back through the repository, reporting outcomes through a
 * one-shot toast message.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistoryDao
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the state for one screen; loadInitialData must run first, because it is what starts the
 * periodic refresh.
 */
class AlertSetupViewModel (
    private val repository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao,
    private val triggeredAlertHistoryDao: TriggeredAlertHistoryDao
) : ViewModel() {

    // UI üçün mövcud olan LiveData-lar
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _historicalData = MutableLiveData<List<ChartDataPoint>>()
    val historicalData: LiveData<List<ChartDataPoint>> = _historicalData
    /**
     * Entry x values are indexes into the historicalData list, so the SMA lines and signal markers
     * line up with the candles.
     */
    private val _shortSmaData = MutableLiveData<List<Entry>>()
    val shortSmaData: LiveData<List<Entry>> = _shortSmaData
    private val _longSmaData = MutableLiveData<List<Entry>>()
    val longSmaData: LiveData<List<Entry>> = _longSmaData
    private val _buySignals = MutableLiveData<List<Entry>>()
    val buySignals: LiveData<List<Entry>> = _buySignals
    private val _sellSignals = MutableLiveData<List<Entry>>()
    val sellSignals: LiveData<List<Entry>> = _sellSignals
    private val _isSmaCrossoverAlertEnabled = MutableLiveData<Boolean>()
    val isSmaCrossoverAlertEnabled: LiveData<Boolean> = _isSmaCrossoverAlertEnabled
    /**
     * Kept as text for the input fields; null when the asset has no saved target.
     */
    private val _alertPriceUpPercent = MutableLiveData<String?>()
    val alertPriceUpPercent: LiveData<String?> = _alertPriceUpPercent
    private val _alertPriceDownPercent = MutableLiveData<String?>()
    val alertPriceDownPercent: LiveData<String?> = _alertPriceDownPercent

    /**
     * Reset to null by onToastMessageShown, so an observer that attaches again does not show the
     * same message twice.
     */
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage

    /**
     * Guards against running more than one refresh loop; cancelled in onCleared.
     */
    private var periodicUpdateJob: Job? = null // Periodik yeniləmə üçün

    private val _alertHistory = MediatorLiveData<List<TriggeredAlertHistory>>()
    val alertHistory: LiveData<List<TriggeredAlertHistory>> = _alertHistory
    // The history source of the last loadInitialData call; a later call replaces it.
    private var historySource: LiveData<List<TriggeredAlertHistory>>? = null

    fun loadInitialData(assetId: String, providerId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // Sixty daily candles give at most 60 points, enough for the 50-point SMA once the
            // source returns at least 50 of them.
            val historyStartDate = ZonedDateTime.now(ZoneOffset.UTC).minusDays(60)
            val timeStart = historyStartDate.format(DateTimeFormatter.ISO_INSTANT)

            // İlkin tarixi məlumatları və yadda saxlanmış aktivi paralel yükləyirik
            val initialDataDeferred = async { repository.getHistoricalData(assetId, "1DAY", timeStart) }
            // Both requests run concurrently and are awaited before any LiveData is set, so the UI
            // gets the chart and settings together.
            val savedCryptoDeferred = async { repository.getSingleSavedCrypto(savedCryptoDao, providerId, assetId) }

            val data = initialDataDeferred.await()
            val savedCrypto = savedCryptoDeferred.await()

            _historicalData.value = data
            // An asset that is not saved shows the SMA alert as off and both percent fields empty.
            _isSmaCrossoverAlertEnabled.value = savedCrypto?.smaCrossoverAlertEnabled ?: false
            _alertPriceUpPercent.value = savedCrypto?.alertPriceUpPercent?.toString()
            _alertPriceDownPercent.value = savedCrypto?.alertPriceDownPercent?.toString()

            if (data.isNotEmpty()) {
                calculateMovingAveragesAndSignals(data, 20, 50)
            }

            // Loading göstəricisini dayandırırıq
            _isLoading.value = false

            // Periodik yeniləməni yalnız ilkin yükləmə bitəndən sonra başladırıq
            startPeriodicUpdates(assetId)
        }

        // This runs outside the coroutine, so history is shown without waiting for the network
        // load.
        val history = triggeredAlertHistoryDao.getHistoryForCrypto(assetId, providerId)
        // Drops the previous call's source, so only the latest asset's history feeds alertHistory.
        historySource?.let { _alertHistory.removeSource(it) }
        historySource = history
        // MediatorLiveData-ya yeni mənbə əlavə edirik. Bu, məlumatlar bazada dəyişəndə
        // 'alertHistory'nin avtomatik yenilənməsini təmin edir.
        _alertHistory.addSource(history) {
            _alertHistory.value = it
        }
    }

    private fun startPeriodicUpdates(assetId: String) {
        // If a loop is already running it keeps polling the assetId it was started with.
        if (periodicUpdateJob?.isActive == true) return // Artıq işləyirsə, yenidən başlatma

        periodicUpdateJob = viewModelScope.launch {
            while (true) { // Sonsuz dövr
                // Waits first, so the first refetch comes one minute after the initial load.
                delay(60000L)
                Log.d("AlertSetupVM", "Periodik yenilənmə: $assetId üçün qrafik məlumatları çəkilir...")
                try {
                    val historyStartDate = ZonedDateTime.now(ZoneOffset.UTC).minusDays(60)
                    val timeStart = historyStartDate.format(DateTimeFormatter.ISO_INSTANT)
                    val newData = repository.getHistoricalData(assetId, "1DAY", timeStart)

                    // An empty response leaves the current chart and signals in place.
                    if (newData.isNotEmpty()) {
                        // LiveData-nı yeniləyirik ki, qrafik özü-özünə yenilənsin
                        _historicalData.postValue(newData)
                        // SMA və siqnalları yenidən hesablayırıq
                        calculateMovingAveragesAndSignals(newData, 20, 50)
                    }
                } catch (e: Exception) {
                    // Xəta olsa da, periodik yeniləməni dayandırmırıq. Sadəcə logda görünür.
                    Log.e("AlertSetupVM", "Periodik yenilənmə zamanı xəta:", e)
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        // ViewModel silindikdən sonra periodik işi dayandır
        periodicUpdateJob?.cancel()
        Log.d("AlertSetupVM", "ViewModel təmizləndi, periodik yenilənmə dayandırıldı.")
    }


    /**
     * Does nothing when the asset is not saved, so the toggle keeps its old value.
     */
    fun updateSmaAlertStatus(assetId: String, providerId: String, isEnabled: Boolean) {
        viewModelScope.launch {
            val existingAsset = repository.getSingleSavedCrypto(savedCryptoDao, providerId, assetId)

            if (existingAsset != null) {
                // Dəyişdirilmiş obyekti yadda saxlayırıq
                val assetToUpdate = existingAsset.copy(
                    smaCrossoverAlertEnabled = isEnabled
                )
                repository.addSavedCrypto(savedCryptoDao, assetToUpdate)
                // Set only after the write returns, so the switch reflects what was stored.
                _isSmaCrossoverAlertEnabled.value = isEnabled // UI-ni dərhal yenilə
            }
        }
    }

    fun saveManualPercentageAlerts(assetId: String, providerId: String, upPercentText: String?, downPercentText: String?) {
        viewModelScope.launch {
            // 1. Mövcud 'SavedCrypto' obyektini DB-dən tapırıq
            val existingCrypto = repository.getSingleSavedCrypto(savedCryptoDao, providerId, assetId)
            if (existingCrypto == null) {
                _toastMessage.value = "Xəta: Kriptovalyuta favoritlərdə tapılmadı."
                return@launch
            }

            // 2. Referans qiymət üçün aktivin cari canlı qiymətini tapırıq
            val allSavedAssets = repository.getSavedAssetsWithLiveDetails(savedCryptoDao)
            val currentAssetWithDetails = allSavedAssets.find { it.assetId == assetId }
            val currentPrice = currentAssetWithDetails?.priceUsd

            if (currentPrice == null) {
                _toastMessage.value = "Cari qiymət tapılmadı, siqnal qurula bilmədi."
                return@launch
            }

            // 3. İstifadəçinin daxil etdiyi faizləri 'Double' tipinə çeviririk
            val upPercent = upPercentText?.toDoubleOrNull()
            val downPercent = downPercentText?.toDoubleOrNull()

            // 4. Yeni 'SavedCrypto' obyektini yaradırıq
            val updatedCrypto = existingCrypto.copy(
                alertPriceUpPercent = upPercent,
                alertPriceDownPercent = downPercent,
                alertBasePrice = currentPrice, // Referans qiyməti hal-hazırki qiymətlə dəyişirik
                smaCrossoverAlertEnabled = false,
                // New targets are armed again, so each can notify once more.
                isUpAlertTriggered = false,
                isDownAlertTriggered = false
            )

            // 5. Yenilənmiş obyekti bazaya yazırıq
            repository.addSavedCrypto(savedCryptoDao, updatedCrypto)
            _toastMessage.value = "Manual faiz xəbərdarlıqları yadda saxlanıldı."
        }
    }
    fun onToastMessageShown() { _toastMessage.value = null }

    /**
     * Needs at least longPeriod points; with 49 candles nothing is recomputed and the earlier SMA
     * and signal lists stay as they were.
     */
    private fun calculateMovingAveragesAndSignals(data: List<ChartDataPoint>, shortPeriod: Int, longPeriod: Int) {
        if (data.size < longPeriod) return
        val closePrices = data.map { it.priceClose }
        val shortSmaValues = calculateSma(closePrices, shortPeriod)
        val longSmaValues = calculateSma(closePrices, longPeriod)

        // Hər SMA dəyərini qrafikdə öz pəncərəsinin son nöqtəsinə uyğun X mövqeyinə qoyuruq
        val shortSmaEntries = shortSmaValues.mapIndexed { index, value -> Entry((index + shortPeriod - 1).toFloat(), value.toFloat()) }
        val longSmaEntries = longSmaValues.mapIndexed { index, value -> Entry((index + longPeriod - 1).toFloat(), value.toFloat()) }

        _shortSmaData.postValue(shortSmaEntries)
        _longSmaData.postValue(longSmaEntries)

        findCrossoverSignals(shortSmaValues, longSmaValues, shortPeriod, longPeriod)
    }

    private fun calculateSma(prices: List<Double>, period: Int): List<Double> {
        // Returns prices.size - period + 1 averages; with 60 prices, period 20 gives 41 values and
        // period 50 gives 11.
        return prices.windowed(size = period, step = 1, partialWindows = false) { it.average() }
    }

    private fun findCrossoverSignals(shortSma: List<Double>, longSma: List<Double>, shortPeriod: Int, longPeriod: Int) {
        val buySignalEntries = mutableListOf<Entry>()
        val sellSignalEntries = mutableListOf<Entry>()
        // The offset between the two lists: shortSma[i] and longSma[i - 30] end on the same candle
        // when the periods are 20 and 50.
        val smaStartDifference = longPeriod - shortPeriod
        if (smaStartDifference < 1) return

        // Starts one past the offset so that the previous long index, i - offset - 1, is never
        // negative; with 41 and 11 values this checks i = 31..40.
        for (i in (smaStartDifference + 1) until shortSma.size) {
            val previousShortSma = shortSma[i - 1]; val currentShortSma = shortSma[i]
            // With offset 30, i = 31 compares shortSma[30] and shortSma[31] against longSma[0] and
            // longSma[1], which all end on candles 49 and 50.
            val previousLongSma = longSma[i - smaStartDifference - 1]; val currentLongSma = longSma[i - smaStartDifference]
            val xValue = (i + shortPeriod - 1).toFloat()

            // Strict comparisons mean a step where the averages are equal counts neither as a buy
            // nor as a sell cross.
            if (previousShortSma < previousLongSma && currentShortSma > currentLongSma) {
                buySignalEntries.add(Entry(xValue, currentShortSma.toFloat()))
            }
            if (previousShortSma > previousLongSma && currentShortSma < currentLongSma) {
                sellSignalEntries.add(Entry(xValue, currentShortSma.toFloat()))
            }
        }
        // Posted even when empty, which clears markers from an earlier calculation.
        _buySignals.postValue(buySignalEntries)
        _sellSignals.postValue(sellSignalEntries)
    }
}
