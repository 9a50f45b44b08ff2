package com.drarizo.rjcrptoalert.network.model

/**
 * Percentages are already multiplied by 100.
 */
data class BacktestResult(
    val initialBalance: Double,
    val finalBalance: Double,
    val totalProfitLoss: Double,
    val totalProfitLossPercent: Double,
    val totalTrades: Int,
    val winRate: Double,
    val maxDrawdownPercent: Double
)
