/*
 * Builds DiscoverViewModel from the Application and ScreenerResultDao it holds, which the default
 * factory cannot supply. A request for any class not assignable from DiscoverViewModel throws
 * IllegalArgumentException.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.data.db.ScreenerResultDao

class DiscoverViewModelFactory(
    private val application: Application,
    private val dao: ScreenerResultDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DiscoverViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DiscoverViewModel(application, dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for Discover")
    }
}
