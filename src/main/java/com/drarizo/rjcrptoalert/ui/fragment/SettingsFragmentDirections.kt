/*
 * Exposes the settings screen's navigation actions.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.drarizo.rjcrptoalert.NavGraphDirections
import com.drarizo.rjcrptoalert.R

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Builds an argument-free action straight from its id.
     */
    public fun actionSettingsFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_tutorialFragment)

    /**
     * The global settings action is delegated to the graph-level directions, the same as from the
     * select-crypto screen.
     */
    public fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
