/*
 * Gives the select-crypto screen its navigation to settings by delegating to the graph's global
 * action.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.NavDirections

import com.drarizo.rjcrptoalert.NavGraphDirections

class SelectCryptoFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
