/*
 * Shows a list of crypto assets with favourite flags and lets the user toggle a favourite by
 * tapping a row. When the view is created, it builds its own view model from the repository and
 * the database's saved-crypto DAO, attaches the adapter, subscribes to the view model's LiveData,
 * and then loads all assets. The load and each tap read the API provider held in the
 * activity-scoped shared view model. If no provider is set, the load only logs an error and a tap
 * shows a toast.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentSelectCryptoBinding
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.adapter.SelectCryptoAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.SelectCryptoViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.SelectCryptoViewModelFactory
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel

class SelectCryptoFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSelectCryptoBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so a provider chosen on another screen is visible here.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var selectCryptoViewModel: SelectCryptoViewModel
    private lateinit var selectCryptoAdapter: SelectCryptoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectCryptoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: observeViewModel uses both lateinit fields, so calling it first would
        // throw UninitializedPropertyAccessException.
        setupViewModel()
        setupRecyclerView()
        observeViewModel()

        // İlk növbədə bütün aktivlərin siyahısını yüklə
        val initialProvider = sharedViewModel.selectedApiProvider.value
        // The provider is read once, not observed, so setting it later does not trigger this load.
        if (initialProvider != null) {
            selectCryptoViewModel.fetchAllAssets(initialProvider)
        } else {
            Log.e("SelectCryptoFragment", "Seçilmiş API provayderi tapılmadı ilk yükləmədə!")
        }
    }

    private fun setupViewModel() {
        val db = AppDatabase.getDatabase(requireActivity().applicationContext)
        val factory = SelectCryptoViewModelFactory(CryptoRepository, db.savedCryptoDao())
        // Keyed to the fragment instance rather than the view, so it keeps its data across view
        // recreation.
        selectCryptoViewModel = ViewModelProvider(this, factory)[SelectCryptoViewModel::class.java]
    }

    private fun setupRecyclerView() {
        selectCryptoAdapter = SelectCryptoAdapter()

        // The provider is read at tap time, so a tap uses whatever the shared view model holds at
        // that moment.
        selectCryptoAdapter.onItemClick = { assetWithFavorite ->
            val currentProvider = sharedViewModel.selectedApiProvider.value
            if (currentProvider != null) {
                selectCryptoViewModel.toggleFavoriteStatus(assetWithFavorite, currentProvider)
            } else {
                Toast.makeText(requireContext(), "API Provayderi seçilməyib!", Toast.LENGTH_SHORT).show()
            }
        }

        binding.allCryptoRecyclerView.apply {
            adapter = selectCryptoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeViewModel() {
        // ViewModel-dən gələn məlumatları birbaşa adapter-ə göndəririk
        selectCryptoViewModel.assetsWithFavorites.observe(viewLifecycleOwner) { assets ->
            Log.d("SelectCryptoFragment", "${assets.size} aktiv adapterə göndərildi.")
            selectCryptoAdapter.submitList(assets)
        }

        selectCryptoViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.selectCryptoProgressBar.isVisible = isLoading
            // isInvisible keeps the list's layout space while the progress bar shows.
            binding.allCryptoRecyclerView.isInvisible = isLoading // Görünmür, amma yer tutur
        }

        selectCryptoViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                // Resets the message so the same toast is not shown again when the view is
                // recreated and re-observes.
                selectCryptoViewModel.onToastMessageShown()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
