/*
 * Lets this fragment navigate to the settings screen by forwarding to the graph-wide
 * NavGraphDirections action.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.NavDirections
import com.drarizo.rjcrptoalert.NavGraphDirections

class RJCryptoFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
