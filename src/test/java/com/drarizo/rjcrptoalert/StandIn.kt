package com.drarizo.rjcrptoalert

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkManagerImpl
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test support: starts stubs/StandInServer.java once (on the port of the rjcrptoalert.server
 * property that Surefire sets) over a copy of stubs/data in target/standin-data, which a test may
 * rewrite (useKlines) and restore (reset); and gives each test a fresh database and provider.
 */
object StandIn {
    val dataDir = File("target/standin-data")
    private val port = URI(System.getProperty("rjcrptoalert.server", "http://127.0.0.1:8077/")).port

    fun start() {
        reset()
        if (listening()) return
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/StandInServer.java", "$port", dataDir.path).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine()
        check(line != null && line.startsWith("listening")) { "stand-in server did not start: $line" }
    }

    private fun listening() = runCatching { Socket("127.0.0.1", port).close() }.isSuccess

    /**
     * Restores the shipped data, the repository's first state (Binance, no icon cache, no live
     * assets), an empty database and a new WorkManager.
     */
    fun reset() {
        File("stubs/data").copyRecursively(dataDir, overwrite = true)
        CryptoRepository.switchApi(ApiProvider.BinanceApi)
        CryptoRepository::class.java.getDeclaredField("coinGeckoIconMap").apply { isAccessible = true }.set(CryptoRepository, null)
        (CryptoRepository::class.java.getDeclaredField("_liveAssetsFlow").apply { isAccessible = true }.get(CryptoRepository) as MutableStateFlow<List<Any>>).value = emptyList()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as AppDatabase?)?.close()
            it.set(null, null)
        }
        // WorkManager keeps its first instance (with an earlier test's Application) in statics:
        // stop its work and drop it.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.let { (it.get(null) as WorkManagerImpl?)?.cancelAllWork(); it.set(null, null) }
        }
    }

    /** Replaces the served candles: per symbol, its daily closes (the last one is today). */
    fun useKlines(closes: Map<String, List<Double>>) {
        val rows = closes.flatMap { (symbol, list) ->
            list.mapIndexed { i, c -> val o = if (i == 0) c else list[i - 1]; "$symbol,$o,${maxOf(o, c) * 1.01},${minOf(o, c) * 0.99},$c,${1000 + i},${100 + i}" }
        }
        File(dataDir, "klines.csv").writeText((listOf("symbol,open,high,low,close,volume,trades") + rows).joinToString("\n", postfix = "\n"))
    }

    /** Runs the main looper until [done] holds (coroutines on IO post back to it), or fails. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

/** MainActivity's navigation controller. */
val MainActivity.navController get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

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
