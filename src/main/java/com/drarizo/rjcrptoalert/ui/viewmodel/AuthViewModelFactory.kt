/*
 * Builds AuthViewModel with the Application it was given, and any other requested class throws
 * IllegalArgumentException.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AuthViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            // The isAssignableFrom check above means T is AuthViewModel or a supertype, so this
            // cast holds.
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class for Auth")
    }
}
