/*
 * Exposes the navigation from the alert setup screen, which forwards to the graph-wide action for
 * the settings screen.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.NavDirections

import com.drarizo.rjcrptoalert.NavGraphDirections

class AlertSetupFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
