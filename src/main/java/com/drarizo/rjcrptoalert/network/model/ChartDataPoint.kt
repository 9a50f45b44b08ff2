package com.drarizo.rjcrptoalert.network.model

/**
 * One candle. The time fields are ISO offset date-time strings.
 */
data class ChartDataPoint(
    val symbol: String,
    val timePeriodStart: String,
    val timePeriodEnd: String,
    val timeOpen: String,
    val priceOpen: Double,
    val priceHigh: Double,
    val priceLow: Double,
    val priceClose: Double,
    val volumeTraded: Double,
    val tradesCount: Int
)
