/*
 * Builds BacktestingViewModel with its repository and DAO for ViewModelProvider.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class BacktestingViewModelFactory(private val repository: CryptoRepository, private val savedCryptoDao: SavedCryptoDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of BacktestingViewModel. Any
        // other class throws.
        if (modelClass.isAssignableFrom(BacktestingViewModel::class.java)) { @Suppress("UNCHECKED_CAST") return BacktestingViewModel(repository, savedCryptoDao) as T }
        throw IllegalArgumentException("Unknown ViewModel class for Backtesting")
    }
}
