package com.drarizo.rjcrptoalert

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.io.File
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf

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
