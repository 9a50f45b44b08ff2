package com.drarizo.rjcrptoalert

import com.drarizo.rjcrptoalert.repository.CryptoRepository
import java.io.File
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repository's Binance calls against the stand-in; expectations come from its klines.csv. */
@RunWith(RobolectricTestRunner::class)
class CryptoRepositoryTest {
    private lateinit var rows: Map<String, List<List<String>>>

    @Before
    fun setUp() {
        StandIn.start()
        // Maps each symbol to its rows, each split as symbol, open, high, low, close, volume,
        // trades.
        rows = File(StandIn.dataDir, "klines.csv").readLines().drop(1).filter { it.isNotBlank() }.map { it.split(",") }.groupBy { it[0] }
    }

    @Test
    fun assetsWithIconsGivesTheFivePairsWithLastCloseChangeAndIcon() {
        val assets = runBlocking { CryptoRepository.getAssetsWithIcons() }
        assertEquals(listOf("BTC", "ETH", "BNB", "SOL", "XRP"), assets.map { it.assetId })
        val server = System.getProperty("rjcrptoalert.server")
        for (a in assets) {
            val r = rows.getValue("${a.assetId}USDT")
            // Column 4 is the close. The change uses the last two rows: with a previous close of
            // 100 and a last close of 110, (110 - 100) / 100 * 100 gives 10.0, checked within
            // 0.001.
            val last = r.last()[4].toDouble(); val prev = r[r.size - 2][4].toDouble()
            assertEquals("${a.assetId} / USDT", a.name)
            assertEquals(last, a.priceUsd!!, 0.0)
            assertEquals((last - prev) / prev * 100, a.priceChangePercent24h!!, 0.001)
            // The server property is expected to end with a slash. BTC gives the server address
            // followed by icons/btc.png.
            assertEquals("${server}icons/${a.assetId.lowercase()}.png", a.iconUrl)
        }
    }

    @Test
    fun historicalDataStartsAtTheAskedTimeWithEveryField() {
        val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
        // From start through today inclusive is 120 UTC days, matching the 120 rows taken from the
        // end of the file.
        val start = today.minus(119, ChronoUnit.DAYS)
        val points = runBlocking { CryptoRepository.getHistoricalData("BTC", "1DAY", start.toString()) }
        val expected = rows.getValue("BTCUSDT").takeLast(120)
        assertEquals(120, points.size)
        points.zip(expected).forEachIndexed { i, (p, r) ->
            assertEquals(start.plus(i.toLong(), ChronoUnit.DAYS).atOffset(ZoneOffset.UTC), OffsetDateTime.parse(p.timePeriodStart))
            // subList(1, 6) gives open, high, low, close and volume, in the order the point's
            // fields are listed. Column 6 holds the trade count.
            assertEquals(r.subList(1, 6).map { it.toDouble() }, listOf(p.priceOpen, p.priceHigh, p.priceLow, p.priceClose, p.volumeTraded))
            assertEquals(r[6].toInt(), p.tradesCount)
        }
        // Without a start, the newest 90 candles.
        val recent = runBlocking { CryptoRepository.getHistoricalData("ETH", "1DAY", null) }
        assertEquals(rows.getValue("ETHUSDT").takeLast(90).map { it[4].toDouble() }, recent.map { it.priceClose })
    }

    @Test
    fun unknownSymbolGivesAnEmptyList() {
        // A symbol the server does not know yields an empty list rather than an exception.
        assertTrue(runBlocking { CryptoRepository.getHistoricalData("NOSUCH", "1DAY", null) }.isEmpty())
    }

    @Test
    fun tradableSymbolsAreTheServersTradingSymbols() {
        val symbols = runBlocking { CryptoRepository.getBinanceTradableSymbolsOnly() }
        // The symbols are compared as sets: every symbol in klines.csv must come back and no
        // other, and each one with status TRADING.
        assertEquals(rows.keys, symbols.map { it.symbol }.toSet())
        assertTrue(symbols.all { it.status == "TRADING" })
    }
}
