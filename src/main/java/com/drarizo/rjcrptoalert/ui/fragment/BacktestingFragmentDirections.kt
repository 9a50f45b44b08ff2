/*
 * Exposes the global action to the settings screen under this fragment's directions class by
 * delegating to NavGraphDirections.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.NavDirections
import com.drarizo.rjcrptoalert.NavGraphDirections

class BacktestingFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
