/*
 * Shows a searchable list of crypto assets with favorite toggles, fed by a fragment-scoped
 * RJCryptoViewModel and an activity-scoped SharedViewModel that holds the chosen API provider.
 * onViewCreated builds the view model, then the adapter, then the search and provider listeners,
 * attaches observers, and only then requests the first load. Typed text goes to setSearchQuery,
 * and the resulting list LiveData drives both the adapter and the empty-state text. Picking a
 * provider in the popup updates the shared model, whose observer swaps the icon and reloads. Error
 * and toast messages are shown once and then reported back to the view model.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentRjCryptoBinding
import com.drarizo.rjcrptoalert.network.ApiProvider
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.adapter.RJCryptoAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.RJCryptoViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.RJCryptoViewModelFactory
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel

class RJCryptoFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentRjCryptoBinding? = null
    private val binding get() = _binding!!

    private lateinit var rjCryptoViewModel: RJCryptoViewModel
    private lateinit var rjCryptoAdapter: RJCryptoAdapter
    /**
     * Scoped to the host activity, so the selected provider is shared with other fragments of that
     * activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRjCryptoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: the observers and triggerInitialLoad below read the lateinit view model
        // directly.
        setupViewModel()
        // Must come before observeViewModel, because LiveData can deliver a value at once and that
        // observer calls rjCryptoAdapter.
        setupRecyclerView()
        setupSearch()
        setupApiSelector()
        observeViewModel()
        rjCryptoViewModel.triggerInitialLoad()
    }

    private fun setupViewModel() {
        val savedCryptoDao = AppDatabase.getDatabase(requireContext()).savedCryptoDao()
        val repository = CryptoRepository

        val factory = RJCryptoViewModelFactory(repository, savedCryptoDao)
        // Scoped to this fragment, so the factory is only used when no instance exists yet, and
        // the same instance is returned across configuration changes.
        rjCryptoViewModel = ViewModelProvider(this, factory).get(RJCryptoViewModel::class.java)
    }

    private fun setupRecyclerView() {
        rjCryptoAdapter = RJCryptoAdapter(
            onItemClick = { assetWithFavorite ->
                Toast.makeText(requireContext(), "${assetWithFavorite.assetDisplay.name} klikləndi", Toast.LENGTH_SHORT).show()
            },
            onFavoriteClick = { assetWithFavorite ->
                Log.d("RJCryptoFragment", "Favorit klikləndi: ${assetWithFavorite.assetDisplay.name}")
                rjCryptoViewModel.toggleFavoriteStatus(assetWithFavorite)
            }
        )
        binding.rjCryptoRecyclerView.apply {
            adapter = rjCryptoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupSearch() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every character change, so the view model receives the full current text
                // each time.
                rjCryptoViewModel.setSearchQuery(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupApiSelector() {
        binding.apiSelectorIcon.setOnClickListener { view ->
            val popupMenu = PopupMenu(requireContext(), view)
            val exchangeProviders = ApiProvider.exchangeProviders
            // With no providers there is nothing to choose, so only a toast is shown and no menu
            // opens.
            if (exchangeProviders.isEmpty()) {
                Toast.makeText(requireContext(), "Aktiv birja API-si tapılmadı", Toast.LENGTH_SHORT).show(); return@setOnClickListener
            }
            exchangeProviders.forEach { apiProvider ->
                popupMenu.menu.add(apiProvider.displayName)
            }
            // Menu items carry only the display name, so the provider is looked up again by its
            // title.
            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                val selectedProviderName = menuItem.title.toString()
                sharedViewModel.selectApiProviderByName(selectedProviderName)
                true
            }
            popupMenu.show()
        }
    }

    private fun observeViewModel() {
        // The empty text is updated before the list is submitted, using the new list rather than
        // the adapter's contents.
        rjCryptoViewModel.rjCryptoAssetsWithFavorites.observe(viewLifecycleOwner) { assets ->
            updateEmptyText(assets)
            rjCryptoAdapter.submitList(assets)
        }
        rjCryptoViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.rjCryptoProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // INVISIBLE keeps the list's layout space while the progress bar shows.
            binding.rjCryptoRecyclerView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            // A list that came while loading gets its empty-state text once loading ends.
            if (!isLoading) updateEmptyText(rjCryptoViewModel.rjCryptoAssetsWithFavorites.value ?: emptyList())
        }
        rjCryptoViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show(); rjCryptoViewModel.onErrorMessageShown() }
        }
        rjCryptoViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show(); rjCryptoViewModel.onToastMessageShown() }
        }
        sharedViewModel.selectedApiProvider.observe(viewLifecycleOwner) { provider ->
            provider?.let {
                Log.d("RJCryptoFragment", "API dəyişdi: ${it.displayName}. Məlumatlar yenilənir.")
                // Binance and Kraken get their own icons, and any other provider falls back to the
                // generic selector icon.
                if (it is ApiProvider.BinanceApi) binding.apiSelectorIcon.setImageResource(R.drawable.ic_binance)
                else if (it is ApiProvider.KrakenApi) binding.apiSelectorIcon.setImageResource(R.drawable.ic_kraken)
                else binding.apiSelectorIcon.setImageResource(R.drawable.ic_api_selector)
                // Reloads on every non-null emission, including the value delivered when the
                // observer is first attached.
                rjCryptoViewModel.triggerInitialLoad()
            }
        }
    }

    /**
     * An empty list during loading leaves visibility unchanged. Otherwise the text is chosen by
     * the trimmed query: "  btc " becomes "btc" and gives the no-results message. A blank query
     * gives the provider message, with a fixed fallback name when no provider is set.
     */
    private fun updateEmptyText(assets: List<AssetDisplayWithFavorite>) {
        val currentSearchQuery = binding.searchEditText.text.toString().trim()
        val isLoading = rjCryptoViewModel.isLoading.value ?: false
        if (assets.isNotEmpty()) { binding.rjCryptoEmptyTextView.visibility = View.GONE }
        else if (!isLoading) {
            if (currentSearchQuery.isNotEmpty()) { binding.rjCryptoEmptyTextView.text = "'$currentSearchQuery' üçün nəticə tapılmadı." }
            else { val providerName = sharedViewModel.selectedApiProvider.value?.displayName ?: "Seçilmiş API"; binding.rjCryptoEmptyTextView.text = "$providerName üçün məlumat tapılmadı." }
            binding.rjCryptoEmptyTextView.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment can outlive its view, for example on
        // the back stack.
        _binding = null
    }
}
