/*
 * Lets the user pick a saved cryptocurrency and enter a balance, commission, take-profit and
 * stop-loss, then asks BacktestingViewModel to simulate trading over a fixed 365-day period. The
 * view model comes from a factory that is given CryptoRepository and the saved-crypto DAO. The
 * fragment then observes the view model's LiveData for the selectable list, the loading state, the
 * result and any error. setupViewModel must run before setupViews and observeViewModel, because
 * both of them use viewModel. The binding exists only between onCreateView and onDestroyView.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.data.db.SavedCrypto
import com.drarizo.rjcrptoalert.databinding.FragmentBacktestingBinding
import com.drarizo.rjcrptoalert.network.model.BacktestResult
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.viewmodel.BacktestingViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.BacktestingViewModelFactory
import java.text.NumberFormat
import java.util.Locale

class BacktestingFragment : Fragment() {

    private var _binding: FragmentBacktestingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: BacktestingViewModel
    /**
     * Set only by the dropdown item click, so it stays null until the user picks an entry, and the
     * start button checks for that.
     */
    private var selectedCrypto: SavedCrypto? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBacktestingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setupViews()
        observeViewModel()
    }

    private fun setupViewModel() {
        val dao = AppDatabase.getDatabase(requireContext()).savedCryptoDao()
        val factory = BacktestingViewModelFactory(CryptoRepository, dao)
        viewModel = ViewModelProvider(this, factory).get(BacktestingViewModel::class.java)
    }

    private fun setupViews() {
        binding.startSimulationButton.setOnClickListener {
            val crypto = selectedCrypto
            val initialBalance = binding.initialBalanceEditText.text.toString().toDoubleOrNull()
            val commission = binding.commissionEditText.text.toString().toDoubleOrNull()
            val takeProfit = binding.takeProfitEditText.text.toString().toDoubleOrNull()
            val stopLoss = binding.stopLossEditText.text.toString().toDoubleOrNull()

            if (crypto == null) {
                Toast.makeText(requireContext(), "Zəhmət olmasa, bir kriptovalyuta seçin.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Only the balance must be positive; commission, take-profit and stop-loss accept zero
            // or negative numbers.
            if (initialBalance == null || initialBalance <= 0 || commission == null || takeProfit == null || stopLoss == null) {
                Toast.makeText(requireContext(), "Zəhmət olmasa, bütün parametrləri düzgün daxil edin.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The period is fixed here, and no input field changes it.
            val days = 365

            viewModel.runBacktest(
                assetId = crypto.assetIdOnApi,
                initialBalance = initialBalance,
                periodInDays = days,
                commissionPercent = commission,
                stopLossPercent = stopLoss,
                takeProfitPercent = takeProfit
            )
        }
    }

    private fun observeViewModel() {
        viewModel.availableCryptos.observe(viewLifecycleOwner) { cryptos ->
            val cryptoNames = cryptos.map { it.name }
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, cryptoNames)
            binding.cryptoAutoCompleteTextView.setAdapter(adapter)

            // The listener captures this emission's list, so each new list replaces it; the chosen
            // name is matched back to its SavedCrypto, and if two entries share a name, find
            // returns the first.
            binding.cryptoAutoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
                val selectedName = parent.getItemAtPosition(position) as String
                this.selectedCrypto = cryptos.find { it.name == selectedName }
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.backtestingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Disabling the button blocks repeat taps while a run is in progress.
            binding.startSimulationButton.isEnabled = !isLoading
        }

        viewModel.backtestResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding.resultsCard.visibility = View.VISIBLE
                displayResults(result)
            } else {
                binding.resultsCard.visibility = View.GONE
            }
        }

        // LiveData replays its last value to a new observer, so a non-null error that the view
        // model has not reset shows again when the view is recreated.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun displayResults(result: BacktestResult) {
        // Locale.US fixes the dollar sign and the dot decimal, so 1234.5 becomes "$1,234.50"; the
        // percentage format "%.2f%%" turns 12.3 into "12.30%".
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)

        binding.resultInitialBalance.text = currencyFormat.format(result.initialBalance)
        binding.resultFinalBalance.text = currencyFormat.format(result.finalBalance)
        binding.resultTotalTrades.text = result.totalTrades.toString()

        binding.resultWinRate.text = String.format(Locale.US, "%.2f%%", result.winRate)
        binding.resultMaxDrawdown.text = String.format(Locale.US, "%.2f%%", result.maxDrawdownPercent)

        val totalPlText = "${currencyFormat.format(result.totalProfitLoss)} (${String.format(Locale.US, "%.2f%%", result.totalProfitLossPercent)})"
        binding.resultTotalProfitLoss.text = totalPlText

        // A zero profit or loss counts as a gain and is shown in green.
        val colorRes = if (result.totalProfitLoss >= 0) R.color.icon_green else R.color.icon_red
        binding.resultTotalProfitLoss.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
