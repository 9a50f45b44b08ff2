/*
 * Lists the login states AuthViewModel publishes; some outcomes carry a token, error message or
 * optional activation code.
 */
package com.drarizo.rjcrptoalert.ui.viewmodel

sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    object Banned : AuthState()
    object NoAccount : AuthState()
    
    data class Error(val message: String) : AuthState()
    data class Success(val token: String) : AuthState()
    data class LicenseEntry(val activationCode: String?) : AuthState()
}
