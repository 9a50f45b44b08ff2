/*
 * Creates AlertSetupViewModel for ViewModelProvider and hands it the repository and both DAOs
 * given to this factory, because that view model needs constructor arguments.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.SavedCryptoDao
import com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistoryDao
import com.drarizo.rjcrptoalert.repository.CryptoRepository

class AlertSetupViewModelFactory(
    private val repository: CryptoRepository,
    private val savedCryptoDao: SavedCryptoDao,
    private val triggeredAlertHistoryDao: TriggeredAlertHistoryDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check accepts AlertSetupViewModel or any supertype of it, and every other class
        // reaches the exception below.
        if (modelClass.isAssignableFrom(AlertSetupViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AlertSetupViewModel(repository, savedCryptoDao, triggeredAlertHistoryDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for AlertSetup")
    }
}
