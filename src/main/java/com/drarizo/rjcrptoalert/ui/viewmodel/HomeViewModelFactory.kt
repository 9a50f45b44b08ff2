/*
 * Creates HomeViewModel around the CryptoRepository object when asked for it or a supertype, and
 * refuses other classes.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drarizo.rjcrptoalert.repository.CryptoRepository

/**
 * No arguments: the repository is a singleton object.
 */
class HomeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            // The isAssignableFrom check means T is HomeViewModel or a supertype, so the cast
            // holds.
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(CryptoRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for Home")
    }
}
