/*
 * Runs AlertCheckWorker under Robolectric against a real database and the posted notifications,
 * with kline closes supplied per symbol through StandIn. Each test saves favourites and runs the
 * worker through WorkManager. It then checks the notification titles, the saved trigger flags and
 * the history rows. Running the worker a second time checks that nothing is repeated.
 */
package com.drarizo.rjcrptoalert

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.worker.AlertCheckWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Daily closes whose last 50 make AlertCheckWorker's rule fire on the last day: SMA(20) of the
 * day before (100) is under SMA(50) (111.8), today's SMA(20) (115) is over it.
 */
val buyCross = List(39) { 110.0 } + List(20) { 100.0 } + 400.0

/**
 * Reads a posted notification's title from its extras.
 */
private fun title(n: Notification) = n.extras.getString(Notification.EXTRA_TITLE)

@RunWith(RobolectricTestRunner::class)
class AlertCheckWorkerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    // Robolectric's shadow keeps every notification posted during the test, so a count taken after
    // a second run shows whether anything new was posted.
    private val posted get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        StandIn.start()
        // Granted so that NotificationHelper's API 33+ permission check does not suppress posting.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun save(vararg s: SavedCrypto) = runBlocking { s.forEach { db.savedCryptoDao().insert(it) } }
    // Names end in " / USDT", so the asserted titles begin with, for example, "BTC / USDT".
    private fun fav(asset: String) = SavedCrypto(apiProviderId = "BINANCE_API", assetIdOnApi = asset, symbol = asset, name = "$asset / USDT")
    // The !! makes a missing row fail the test at once.
    private fun saved(asset: String) = runBlocking { db.savedCryptoDao().getSingleSavedCrypto("BINANCE_API", asset)!! }
    /** Runs the worker once through WorkManager (no work-testing matching runtime 2.10.0 is served). */
    private fun run() {
        val request = OneTimeWorkRequest.from(AlertCheckWorker::class.java)
        // result.get() blocks until the enqueue operation itself has completed.
        val wm = WorkManager.getInstance(app).apply { enqueue(request).result.get() }
        StandIn.waitFor { wm.getWorkInfoById(request.id).get()!!.state.isFinished }
        // A worker that fails or is cancelled also counts as finished, so the final state is
        // checked separately.
        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfoById(request.id).get()!!.state)
    }

    @Test
    fun reachedPriceTargetsNotifyOnceAndAreFlagged() {
        // Each series ends at 100, the price the targets below are compared with.
        StandIn.useKlines(mapOf("BTCUSDT" to listOf(90.0, 100.0), "ETHUSDT" to listOf(90.0, 100.0), "XRPUSDT" to listOf(90.0, 100.0)))
        save(fav("BTC").copy(alertBasePrice = 90.0, alertPriceUpPercent = 10.0), // target 99 <= 100
            fav("ETH").copy(alertBasePrice = 110.0, alertPriceDownPercent = 5.0), // target 104.5 >= 100
            fav("XRP").copy(alertBasePrice = 95.0, alertPriceUpPercent = 10.0, alertPriceDownPercent = 10.0)) // 104.5 / 85.5: neither
        run()
        // Compared as sets, so the order of posting does not matter.
        assertEquals(setOf("BTC / USDT Qiymət Xəbərdarlığı", "ETH / USDT Qiymət Xəbərdarlığı"), posted.map(::title).toSet())
        assertEquals(listOf(true, false), saved("BTC").let { listOf(it.isUpAlertTriggered, it.isDownAlertTriggered) })
        assertEquals(listOf(false, true), saved("ETH").let { listOf(it.isUpAlertTriggered, it.isDownAlertTriggered) })
        assertEquals(listOf(false, false), saved("XRP").let { listOf(it.isUpAlertTriggered, it.isDownAlertTriggered) })
        // Second run on the same closes: the count stays 2, so targets flagged by the first run do
        // not notify again.
        run()
        assertEquals(2, posted.size)
    }

    @Test
    fun smaCrossoversNotifyAndAreWrittenToHistory() {
        // SEL the other way: SMA(20) falls from 101 over SMA(50) (99.4) to 98.45 under it; ETH stays flat.
        StandIn.useKlines(mapOf("TSTUSDT" to buyCross, "SELUSDT" to List(39) { 100.0 } + List(20) { 101.0 } + 50.0, "ETHUSDT" to List(60) { 100.0 }))
        save(fav("TST").copy(smaCrossoverAlertEnabled = true), fav("SEL").copy(smaCrossoverAlertEnabled = true),
            fav("ETH").copy(smaCrossoverAlertEnabled = true))
        run()
        // Both sides are sorted so posting order does not matter, and the flat ETH series posts
        // nothing.
        assertEquals(listOf("TST / USDT üçün Tövsiyə Edilən Siqnal", "SEL / USDT üçün Tövsiyə Edilən Siqnal").sorted(), posted.map(::title).sorted())
        // Issue 20: a second run on the same day neither notifies nor writes the signal again.
        run()
        assertEquals(2, posted.size)
        for ((asset, up) in listOf("TST" to true, "SEL" to false, "ETH" to null)) {
            // An empty observer keeps the LiveData active so that its query result is delivered.
            val live = db.triggeredAlertHistoryDao().getHistoryForCrypto(asset, "BINANCE_API").apply { observeForever {} }
            StandIn.waitFor { live.value != null }
            // listOfNotNull turns the expected value into one row for TST and SEL and none for
            // ETH, which also shows the second run added no history.
            assertEquals(asset, listOfNotNull(up), live.value!!.map { it.isPriceTrendingUp })
        }
    }

    @Test
    fun withNothingSavedItSucceedsAndNotifiesNothing() {
        run()
        // With an empty table the worker must still succeed, which run() asserts, and must post
        // nothing.
        assertEquals(0, posted.size)
    }
}
