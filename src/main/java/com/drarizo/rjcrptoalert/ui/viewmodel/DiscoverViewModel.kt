/*
 * Shows the stored screener results and runs a market scan on demand through WorkManager. Starting
 * a scan turns a refresh flag on, and the flag goes off when that scan's WorkInfo reaches a
 * finished state. triggerManualScan queues the work and passes the request id to observeWork,
 * which swaps any earlier observer for one on the new request. onCleared removes the last
 * observer. The flag is set to true with setValue and cleared with postValue from the observer.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.drarizo.rjcrptoalert.data.db.ScreenerResult
import com.drarizo.rjcrptoalert.data.db.ScreenerResultDao
import com.drarizo.rjcrptoalert.worker.MarketScanWorker

import java.util.UUID

class DiscoverViewModel(application: Application, dao: ScreenerResultDao) : AndroidViewModel(application) {

    // Veritabanındaki tüm sinyalleri canlı olarak dinler
    val discoveredSignals: LiveData<List<ScreenerResult>> = dao.getAllScreenerResults()

    // Arka planda çalışan işlemleri arayüze yansıtmak için
    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing

    // The scan being observed and its observer: removed when a newer scan replaces it or the
    // ViewModel is cleared, so only the latest scan ends the refresh and nothing outlives it.
    private var observedWork: Pair<LiveData<WorkInfo?>, Observer<WorkInfo?>>? = null

    /**
     * Call this on the main thread, because the flag is set with setValue. Queuing under the fixed
     * unique name with REPLACE cancels any earlier manual scan that is still pending or running.
     * If the user taps twice, only the second request stays, and its id is the one observed.
     */
    fun triggerManualScan() {
        _isRefreshing.value = true

        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        // The scan waits in the queue until a network connection is available, so the refresh flag
        // can stay true for as long as the device is offline.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val manualScanRequest = OneTimeWorkRequest.Builder(MarketScanWorker::class.java)
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniqueWork(
            "manual_market_scan",
            ExistingWorkPolicy.REPLACE,
            manualScanRequest
        )

        observeWork(workManager, manualScanRequest.id)
    }

    private fun observeWork(workManager: WorkManager, workId: UUID) {
        val liveData = workManager.getWorkInfoByIdLiveData(workId)
        // Any finished state (succeeded, failed or cancelled) clears the flag. Enqueued, running
        // or null updates leave the flag unchanged.
        val observer = Observer<WorkInfo?> { workInfo ->
            if (workInfo != null && workInfo.state.isFinished) {
                _isRefreshing.postValue(false)
            }
        }
        // The old observer is detached before the new one is attached. A scan replaced through
        // REPLACE reports CANCELLED, which counts as finished, so leaving its observer in place
        // would end the refresh before the new scan completes.
        observedWork?.let { (data, old) -> data.removeObserver(old) }
        liveData.observeForever(observer)
        observedWork = liveData to observer
    }

    /**
     * observeForever is not tied to any lifecycle, so the observer has to be removed here by hand.
     */
    override fun onCleared() {
        observedWork?.let { (data, observer) -> data.removeObserver(observer) }
    }
}
