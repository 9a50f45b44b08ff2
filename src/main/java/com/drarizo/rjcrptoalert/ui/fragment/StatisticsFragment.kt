/*
 * Shows statistics for saved favourites. StatisticsViewModel is built from the repository
 * singleton and the saved-crypto DAO, and it publishes the list and two loading flags as LiveData
 * that the view observes. Swipe, the period menu and the back button feed actions back to the view
 * model or to navigation. The list adapter outlives each view and is reattached in onViewCreated,
 * while the binding exists only while the view does.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentStatisticsBinding
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.adapter.StatisticsAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.StatisticsViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.StatisticsViewModelFactory

class StatisticsFragment : Fragment() {

    private var _binding: FragmentStatisticsBinding? = null
    /**
     * Lazy: the factory runs on first access, which happens in onViewCreated, so requireContext
     * has a context by then.
     */
    private val viewModel: StatisticsViewModel by viewModels {
        StatisticsViewModelFactory(CryptoRepository, AppDatabase.getDatabase(requireContext()).savedCryptoDao())
    }
    /** Valid only between onCreateView and onDestroyView. */
    private val binding get() = _binding!!
    /**
     * Created with the fragment rather than the view, so it keeps its submitted list when the view
     * is recreated.
     */
    private val adapter = StatisticsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statisticsRecyclerView.adapter = adapter
        // The refresh spinner is cleared only by the isRefreshing observer below.
        binding.statisticsSwipeRefreshLayout.setOnRefreshListener { viewModel.swipeToRefresh() }
        // The labels are the ones setPeriod understands; "Günlük" falls to its 1-day default.
        binding.filterButton.setOnClickListener { anchor ->
            val popupMenu = PopupMenu(requireContext(), anchor)
            listOf("Günlük", "Həftəlik", "Aylıq").forEach { popupMenu.menu.add(it) }
            // Returning true marks the menu click as handled.
            popupMenu.setOnMenuItemClickListener { viewModel.setPeriod(it.title.toString()); true }
            popupMenu.show()
        }
        binding.navigateToBackButton.setOnClickListener {
            findNavController().navigate(R.id.action_statisticsFragment_to_backtestingFragment)
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner so the callbacks stop at onDestroyView, before _binding
        // is cleared.
        viewModel.statisticsList.observe(viewLifecycleOwner) { stats ->
            adapter.submitList(stats)
            // An empty list shows the empty-state text instead of a blank list.
            binding.statisticsEmptyTextView.visibility = if (stats.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isInitialLoading.observe(viewLifecycleOwner) { loading ->
            binding.statisticsProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.statisticsSwipeRefreshLayout.isRefreshing = refreshing
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
