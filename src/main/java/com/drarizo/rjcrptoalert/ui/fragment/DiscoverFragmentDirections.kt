/*
 * Exposes the global settings navigation action for this fragment by delegating to the graph-wide
 * directions.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import androidx.navigation.NavDirections
import com.drarizo.rjcrptoalert.NavGraphDirections

public class DiscoverFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
