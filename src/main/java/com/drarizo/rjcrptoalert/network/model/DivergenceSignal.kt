/*
 * The three outcomes of a divergence check, where NONE means no signal.
 */
package com.drarizo.rjcrptoalert.network.model

enum class DivergenceSignal { BULLISH, BEARISH, NONE }
