/*
 * Provides NavDirections for the two home-screen actions: a local action to the crypto selection
 * screen by id, and a global settings action taken from NavGraphDirections.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drarizo.rjcrptoalert.NavGraphDirections
import com.drarizo.rjcrptoalert.R

class HomeFragmentDirections private constructor() {
  companion object {
    public fun actionHomeFragmentToSelectCryptoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_selectCryptoFragment)

    public fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
