/*
 * Gives the home screen a live asset list from the repository and a 30-day daily history for one
 * chosen asset, fetched again every minute. fetchHistoricalDataForAsset records the selection,
 * cancels the previous polling job and starts a new coroutine in viewModelScope. That coroutine
 * repeats fetch, post and wait until it is cancelled. chartUpdateJob holds at most one polling job
 * at a time, and onCleared cancels it.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.repository.CryptoRepository

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: CryptoRepository) : ViewModel() {

    val assets: LiveData<List<AssetDisplay>> = repository.liveAssetsFlow.asLiveData()

    private val _historicalData = MutableLiveData<List<ChartDataPoint>>()
    val historicalData: LiveData<List<ChartDataPoint>> get() = _historicalData

    private val _selectedAssetIdForChart = MutableLiveData<String?>()
    val selectedAssetIdForChart: LiveData<String?> get() = _selectedAssetIdForChart

    private val _isChartLoading = MutableLiveData<Boolean>()
    val isChartLoading: LiveData<Boolean> get() = _isChartLoading

    private var chartUpdateJob: Job? = null

    /**
     * A repeat call for the asset already being polled is ignored. A different asset, or the same
     * asset after its job has stopped, restarts polling. Call this on the main thread, because the
     * selection is set with setValue.
     */
    fun fetchHistoricalDataForAsset(assetId: String) {
        if (_selectedAssetIdForChart.value == assetId && chartUpdateJob?.isActive == true) return

        _selectedAssetIdForChart.value = assetId
        chartUpdateJob?.cancel()

        chartUpdateJob = viewModelScope.launch {
            _isChartLoading.postValue(true)
            // Cancellation takes effect at delay, which sits outside the try. A cancellation
            // thrown during the fetch is caught and logged like any other error, and the following
            // delay then ends the loop.
            while (true) { // Hər dəqiqə yenilənən məntiq (UTC)
                try {
                    Log.d("HomeViewModel", "$assetId üçün tarixi məlumatlar çəkilir (periodik)...")
                    // The start is the current UTC time minus 30 days, written as an ISO instant,
                    // so the requested window moves forward on each pass.
                    val startTimeDaily = ZonedDateTime.now(ZoneOffset.UTC).minusDays(30).format(DateTimeFormatter.ISO_INSTANT)
                    val data = repository.getHistoricalData(assetId, "1DAY", startTimeDaily)
                    // A failed fetch posts nothing, so the chart keeps the last data that arrived
                    // successfully.
                    _historicalData.postValue(data)

                } catch (e: Exception) {
                    Log.e("HomeViewModel", "$assetId üçün qrafik datası çəkərkən xəta: ", e)
                } finally {
                    if (_isChartLoading.value == true) {
                        _isChartLoading.postValue(false)
                    }
                }
                // The 60000 ms wait is counted from the end of one pass, so each cycle lasts a
                // minute plus the time the fetch takes.
                delay(60000L) // Hər dəqiqə yenilə
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        chartUpdateJob?.cancel()
    }
}
