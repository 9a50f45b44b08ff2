package com.drarizo.rjcrptoalert

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.ScreenerResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** 59 flat closes then a jump: SMA20 crosses above SMA50 on the last day, no divergence -> BUY. */
val buyCloses = List(59) { 80.0 } + 100.0
/** Flat closes: no crossover, no divergence -> HOLD. */
val holdCloses = List(60) { 80.0 }

/** Opens MainActivity and clicks the bottom navigation item [item]. */
fun openTab(item: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    it.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(item).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Pulls [layout] down by touch. Robolectric draws no frames, so the end of the release animation, which calls the refresh listener, is delivered by hand. */
fun pullToRefresh(layout: SwipeRefreshLayout) {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
        .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0)) }
    val onAnimationEnd = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
    (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.animation != null }.forEach { onAnimationEnd.invoke(it) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Robolectric's network is never validated and sends no callbacks: make it validated and tell WorkManager's tracker. */
fun networkUp() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    shadowOf(cm).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
}

fun <T> LiveData<T>.await(): T { observeForever {}; StandIn.waitFor { value != null }; return value!! }

@RunWith(RobolectricTestRunner::class)
class DiscoverScanTest {
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).screenerResultDao()

    @Before
    fun setUp() = StandIn.start()

    /** Opens Discover, pulls to refresh and waits until the spinner stops (the scan work finished). */
    private fun scanFromTab(): View {
        val activity = openTab(R.id.navigation_discover)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.discoverSwipeRefreshLayout)
        pullToRefresh(swipe)
        StandIn.waitFor { swipe.isRefreshing }
        StandIn.waitFor(30_000) { networkUp(); !swipe.isRefreshing }
        return activity.findViewById(android.R.id.content)
    }

    @Test
    fun pullToRefreshStoresAndListsOnlyTheBuySignal() {
        StandIn.useKlines(mapOf("AAAUSDT" to buyCloses, "BBBUSDT" to holdCloses))
        val list = scanFromTab().findViewById<RecyclerView>(R.id.discoverRecyclerView)
        assertEquals(listOf("AAA" to "BUY"), dao.getAllScreenerResults().await().map { it.assetId to it.signalType })
        StandIn.waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("AAA/USDT", row.findViewById<TextView>(R.id.discoveryItemName).text)
        assertEquals("SMA Crossover", row.findViewById<TextView>(R.id.discoveryItemReason).text)
        assertEquals("Al", row.findViewById<TextView>(R.id.discoveryItemSignal).text)
    }

    @Test
    fun aScanWithoutSignalsClearsTheOldOnesAndShowsTheEmptyText() {
        runBlocking { dao.insertAll(listOf(ScreenerResult(assetId = "OLD", assetName = "OLD/USDT", iconUrl = null, signalType = "SELL", signalReason = "SMA Crossover"))) }
        StandIn.useKlines(mapOf("BBBUSDT" to holdCloses))
        val root = scanFromTab()
        assertEquals(emptyList<ScreenerResult>(), dao.getAllScreenerResults().await())
        StandIn.waitFor { root.findViewById<RecyclerView>(R.id.discoverRecyclerView).childCount == 0 }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.discoverEmptyTextView).visibility)
    }

    @Test
    fun symbolsWhoseCandlesFailAreSkippedAndTheRestStored() {
        // XYZBTC: its candles are asked as XYZBTCUSDT, which the server refuses; SHORTUSDT has too few.
        StandIn.useKlines(mapOf("XYZBTC" to buyCloses, "SHORTUSDT" to buyCloses.takeLast(20), "AAAUSDT" to buyCloses))
        scanFromTab()
        assertEquals(listOf("AAA/USDT"), dao.getAllScreenerResults().await().map { it.assetName })
    }
}
