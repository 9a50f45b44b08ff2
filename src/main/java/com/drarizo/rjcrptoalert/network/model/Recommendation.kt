/*
 * The three advice values that a favourite's statistic row can carry.
 */
package com.drarizo.rjcrptoalert.network.model

enum class Recommendation { BUY, SELL, HOLD }
