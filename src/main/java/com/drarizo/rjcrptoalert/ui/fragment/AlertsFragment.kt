/*
 * Shows the user's saved assets in a list. Tapping an asset opens alert setup with that asset's
 * name and id, and the toggle asks the view model to delete the favourite. onViewCreated must
 * create the view model first, because both the adapter callbacks and the observers use it.
 * LiveData observers bound to the view lifecycle switch between the list and the empty text, and
 * they show one-off toast messages.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentAlertsBinding
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.adapter.AlertsAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.AlertsViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.AlertsViewModelFactory
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel

class AlertsFragment : Fragment() {
  private var _binding: FragmentAlertsBinding? = null
  /**
   * This throws if used before onCreateView or after onDestroyView, so it may only be touched
   * while the view exists.
   */
  private val binding get() = _binding!!

  private lateinit var alertsViewModel: AlertsViewModel
  /**
   * This is scoped to the activity, so other fragments in the same activity get the same instance.
   * alertsViewModel below is scoped to this fragment.
   */
  private val sharedViewModel: SharedViewModel by activityViewModels()
  private lateinit var alertsAdapter: AlertsAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentAlertsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViewModel()
    setupRecyclerView()
    observeViewModel()
  }

  private fun setupViewModel() {
    // The application context is used so the database is not tied to the lifetime of the activity.
    val appContext = requireActivity().applicationContext
    val savedCryptoDao = AppDatabase.getDatabase(appContext).savedCryptoDao()
    val factory = AlertsViewModelFactory(CryptoRepository, savedCryptoDao)
    // The provider hands back the existing view model while this fragment's store lives, for
    // example across a rotation. The factory is only used when no instance exists yet.
    alertsViewModel = ViewModelProvider(this, factory).get(AlertsViewModel::class.java)
  }

  private fun setupRecyclerView() {
    // The item click builds the setup action from the asset's name and assetId. The toggle shows a
    // short toast first and then calls deleteFavorite with the clicked item.
    alertsAdapter = AlertsAdapter(
      onItemClick = { assetWithFav ->
        val assetDisplay = assetWithFav.assetDisplay
        Log.d("AlertsFragment", "Navigating to AlertSetupFragment for: ${assetDisplay.name}")

        val cryptoIdToSend = assetDisplay.assetId
        val action = AlertsFragmentDirections.actionAlertsFragmentToAlertSetupFragment(
          cryptoName = assetDisplay.name,
          cryptoId = cryptoIdToSend
        )
        findNavController().navigate(action)
      },
      onFavoriteToggleClick = { assetWithStatus ->
        Toast.makeText(requireContext(), "${assetWithStatus.assetDisplay.name} statusu dəyişdirilir...", Toast.LENGTH_SHORT).show()
        alertsViewModel.deleteFavorite(assetWithStatus)
      }
    )
    binding.alertsRecyclerView.apply {
      adapter = alertsAdapter
      layoutManager = LinearLayoutManager(requireContext())
    }
  }

  private fun observeViewModel() {
    // Observing through viewLifecycleOwner stops delivery at onDestroyView, so the callbacks never
    // touch a null binding.
    alertsViewModel.savedAssets.observe(viewLifecycleOwner) { assets ->
      alertsAdapter.submitList(assets)
      // An empty list hides the list view and shows the empty message, and any non-empty list does
      // the reverse.
      if (assets.isEmpty()) {
        binding.alertsEmptyTextView.visibility = View.VISIBLE
        binding.alertsRecyclerView.visibility = View.GONE
      } else {
        binding.alertsEmptyTextView.visibility = View.GONE
        binding.alertsRecyclerView.visibility = View.VISIBLE
      }
    }

    sharedViewModel.selectedApiProvider.observe(viewLifecycleOwner) {provider ->
    }

    alertsViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
      message?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        // LiveData redelivers its latest value to each new observer, for example when the view is
        // recreated. After displaying a message, the fragment reports it as shown to the view
        // model.
        alertsViewModel.onToastMessageShown()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, for example on the back stack, so the binding is released
    // here.
    _binding = null
  }
}
