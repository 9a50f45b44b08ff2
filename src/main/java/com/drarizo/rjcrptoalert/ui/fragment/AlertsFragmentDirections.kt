/*
 * Builds the navigation actions that leave the alerts screen. One opens alert setup and carries a
 * crypto name and id, and the other is the graph-wide settings action.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

import com.drarizo.rjcrptoalert.NavGraphDirections
import com.drarizo.rjcrptoalert.R

class AlertsFragmentDirections private constructor() {
  private data class ActionAlertsFragmentToAlertSetupFragment(
    public val cryptoName: String,
    public val cryptoId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alertsFragment_to_alertSetupFragment

    /**
     * A new Bundle is built on each read. It uses the same "cryptoName" and "cryptoId" keys that
     * AlertSetupFragmentArgs.fromBundle requires.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cryptoName", this.cryptoName)
        result.putString("cryptoId", this.cryptoId)
        return result
      }
  }

  companion object {
    /**
     * Both values must be non-null, which matches the check on the receiving side.
     */
    fun actionAlertsFragmentToAlertSetupFragment(cryptoName: String, cryptoId: String):
        NavDirections = ActionAlertsFragmentToAlertSetupFragment(cryptoName, cryptoId)

    fun actionGlobalToSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalToSettingsFragment()
  }
}
