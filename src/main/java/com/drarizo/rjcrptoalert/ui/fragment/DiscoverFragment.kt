/*
 * Shows discovered signals in a list with pull-to-refresh. The view model is built lazily on first
 * access with the application and its result DAO. onViewCreated attaches the adapter and the
 * refresh gesture, then observes two streams: the signal list, which feeds the adapter and toggles
 * an empty message, and the refreshing flag, which drives the spinner.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentDiscoverBinding
import com.drarizo.rjcrptoalert.ui.adapter.DiscoveryAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.DiscoverViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.DiscoverViewModelFactory

class DiscoverFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so no views are held after they are
     * destroyed.
     */
    private var _binding: FragmentDiscoverBinding? = null
    // Factory builds the view model from the application's database DAO.
    private val viewModel: DiscoverViewModel by viewModels {
        val application = requireActivity().application
        val dao = AppDatabase.getDatabase(application).screenerResultDao()
        DiscoverViewModelFactory(application, dao)
    }
    /**
     * Throws if read outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Lives with the fragment rather than its view, and is reattached each time onViewCreated
     * runs.
     */
    private val adapter = DiscoveryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.discoverRecyclerView.adapter = adapter
        binding.discoverSwipeRefreshLayout.setOnRefreshListener { viewModel.triggerManualScan() }
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop before the binding is cleared.
        viewModel.discoveredSignals.observe(viewLifecycleOwner) { signals ->
            adapter.submitList(signals)
            binding.discoverEmptyTextView.visibility = if (signals.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.discoverSwipeRefreshLayout.isRefreshing = isRefreshing
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
