package com.drarizo.rjcrptoalert

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Graph-level directions; every destination's Directions class delegates its global action here.
 */
class NavGraphDirections private constructor() {
  companion object {
    public fun actionGlobalToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_settingsFragment)
  }
}
