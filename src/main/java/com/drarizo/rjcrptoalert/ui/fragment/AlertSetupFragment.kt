/*
 * Shows a price chart for one crypto, with two moving-average lines and buy/sell markers, lets the
 * user switch an SMA crossover alert and save up/down percentage alerts, and lists past triggered
 * alerts. onViewCreated builds the view model from the database DAOs and the repository, then
 * starts loading with the nav-arg crypto id and the provider id held by the activity-scoped shared
 * view model. The view model's LiveData drives every view. Five chart sources share one observer
 * that rebuilds the whole CombinedData from their current values. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.data.db.AppDatabase
import com.drarizo.rjcrptoalert.databinding.FragmentAlertSetupBinding
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.repository.CryptoRepository
import com.drarizo.rjcrptoalert.ui.adapter.AlertHistoryAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.AlertSetupViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.AlertSetupViewModelFactory
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class AlertSetupFragment : Fragment() {

    private var _binding: FragmentAlertSetupBinding? = null
    /**
     * Throws if read outside the view lifecycle, because onDestroyView sets the backing field to
     * null.
     */
    private val binding get() = _binding!!

    private val args: AlertSetupFragmentArgs by navArgs()
    /**
     * Set in setupViewModel, which must run before setupUI and observeViewModel because their
     * listeners and observers read it.
     */
    private lateinit var viewModel: AlertSetupViewModel
    /**
     * Scoped to the activity, so a provider chosen elsewhere in the same activity is seen here.
     * Its value is read at the moment each call needs it and is never observed.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var alertHistoryAdapter: AlertHistoryAdapter

    // Date formatters for the X-axis labels
    private val inputIsoFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    /**
     * Turns each parsed start time into a short day-and-month label in the device locale, such as
     * "05 Mar".
     */
    private val outputDateFormatter = SimpleDateFormat("dd MMM", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the view model must exist before the UI listeners and the observers
        // refer to it.
        setupViewModel()
        setupUI()
        observeViewModel()
    }

    private fun setupViewModel() {
        val db = AppDatabase.getDatabase(requireActivity().applicationContext)
        val factory = AlertSetupViewModelFactory(
            CryptoRepository,
            db.savedCryptoDao(),
            db.triggeredAlertHistoryDao()
        )
        // The factory is needed because the view model takes constructor arguments. Scoping it to
        // this fragment lets it outlive view recreation, yet loadInitialData runs again on every
        // onViewCreated.
        viewModel = ViewModelProvider(this, factory)[AlertSetupViewModel::class.java]
        val providerId = sharedViewModel.selectedApiProvider.value?.id
        if (providerId != null) {
            viewModel.loadInitialData(args.cryptoId, providerId)
        } else {
            Log.e("AlertSetupFragment", "API Provider ID tapılmadı, məlumatlar çəkilə bilmir.")
            // No data can be fetched without a provider id, so the screen leaves instead of
            // staying empty.
            findNavController().popBackStack()
        }
    }

    private fun setupUI() {
        binding.setupTitleTextView.text = args.cryptoName
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        // Setup Chart
        setupChart()

        alertHistoryAdapter = AlertHistoryAdapter()
        binding.alertHistoryRecyclerView.adapter = alertHistoryAdapter

        // The listener also fires when the isChecked observer changes the switch in code. In that
        // case it sends the value the view model already holds.
        binding.movingAverageSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedViewModel.selectedApiProvider.value?.id?.let { providerId ->
                viewModel.updateSmaAlertStatus(args.cryptoId, providerId, isChecked)
            }
        }

        // The raw field texts are passed as strings, and any parsing or checking is left to the
        // view model.
        binding.saveAlertButton.setOnClickListener {
            sharedViewModel.selectedApiProvider.value?.id?.let { providerId ->
                viewModel.saveManualPercentageAlerts(
                    args.cryptoId,
                    providerId,
                    binding.upPercentageTargetEditText.text.toString(),
                    binding.downPercentageTargetEditText.text.toString()
                )
            } ?: Toast.makeText(requireContext(), "Xəta: API provayderi tapılmadı.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies only static styling and interaction settings. The data is set later by
     * updateChartData.
     */
    private fun setupChart() {
        binding.alertSetupChart.apply {
            description.isEnabled = false
            legend.isEnabled = true
            legend.textColor = Color.WHITE

            // Basic Interactions
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setPinchZoom(true)
            setBackgroundColor(Color.TRANSPARENT)
            setNoDataText("Məlumatlar yüklənir...")
            setNoDataTextColor(Color.WHITE)

            // X Axis
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawLabels(true)
                textColor = Color.LTGRAY
                gridColor = Color.parseColor("#20FFFFFF")
            }

            // Y Axis (Left)
            axisLeft.apply {
                setDrawLabels(true)
                textColor = Color.LTGRAY
                gridColor = Color.parseColor("#20FFFFFF")
                setDrawAxisLine(false)
            }

            // Y Axis (Right)
            axisRight.isEnabled = false
        }
    }

    private fun observeViewModel() {
        // Observe combined chart data parts
        val chartDataObserver = Observer<Any> { updateChartData() }
        viewModel.historicalData.observe(viewLifecycleOwner, chartDataObserver)
        viewModel.shortSmaData.observe(viewLifecycleOwner, chartDataObserver)
        viewModel.longSmaData.observe(viewLifecycleOwner, chartDataObserver)
        viewModel.buySignals.observe(viewLifecycleOwner, chartDataObserver)
        viewModel.sellSignals.observe(viewLifecycleOwner, chartDataObserver)

        // Observe other UI states
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.alertSetupProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.isSmaCrossoverAlertEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (binding.movingAverageSwitch.isChecked != isEnabled) {
                binding.movingAverageSwitch.isChecked = isEnabled
            }
        }
        viewModel.alertPriceUpPercent.observe(viewLifecycleOwner) { percentage ->
            if (binding.upPercentageTargetEditText.text.toString() != (percentage ?: "")) {
                binding.upPercentageTargetEditText.setText(percentage)
            }
        }
        viewModel.alertPriceDownPercent.observe(viewLifecycleOwner) { percentage ->
            if (binding.downPercentageTargetEditText.text.toString() != (percentage ?: "")) {
                binding.downPercentageTargetEditText.setText(percentage)
            }
        }
        viewModel.alertHistory.observe(viewLifecycleOwner) { history ->
            alertHistoryAdapter.submitList(history)
            // The list is used without a null check, so the history value is expected to be
            // non-null.
            binding.noHistoryTextView.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                // LiveData gives its latest value to a new observer, for example after the view is
                // recreated, so the view model is told the message was shown. Null values are
                // ignored.
                viewModel.onToastMessageShown()
            }
        }
    }

    private fun updateChartData() {
        val currentHistoricalData = viewModel.historicalData.value

        // The candle data defines the x-axis. Without it the SMA lines and signals are not drawn
        // either, even if they are loaded.
        if (currentHistoricalData.isNullOrEmpty()) {
            binding.alertSetupChart.clear() // Clear chart if no historical data
            binding.alertSetupChart.invalidate()
            return
        }

        // Create DataSets for each component
        val candleData = createCandleData(currentHistoricalData)
        val lineData = createSmaLineData()
        val scatterData = createSignalScatterData()

        // Combine DataSets
        val combinedData = CombinedData()
        combinedData.setData(candleData)
        combinedData.setData(lineData)
        combinedData.setData(scatterData)

        // Update Chart
        binding.alertSetupChart.data = combinedData
        binding.alertSetupChart.invalidate()
    }

    /**
     * Each x value is the point's list index, not its time, so the SMA and signal entries must use
     * the same index scale to line up. For example, the third point gets x = 2 and the label
     * dateLabels[2].
     */
    private fun createCandleData(data: List<ChartDataPoint>): CandleData {
        val candleEntries = ArrayList<CandleEntry>()
        val dateLabels = ArrayList<String>()

        data.forEachIndexed { index, chartDataPoint ->
            candleEntries.add(
                CandleEntry(
                    index.toFloat(),
                    chartDataPoint.priceHigh.toFloat(),
                    chartDataPoint.priceLow.toFloat(),
                    chartDataPoint.priceOpen.toFloat(),
                    chartDataPoint.priceClose.toFloat()
                )
            )
            // Generate and store date labels
            try {
                val dateTime = OffsetDateTime.parse(chartDataPoint.timePeriodStart, inputIsoFormatter)
                dateLabels.add(outputDateFormatter.format(Date.from(dateTime.toInstant())))
            } catch (e: Exception) {
                // If a timestamp does not parse, the index itself becomes the label, for example
                // "7".
                dateLabels.add(index.toString())
            }
        }

        // Set the dynamically generated labels to the X-axis
        binding.alertSetupChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // The axis can ask for fractional or out-of-range positions. With 30 points, 2.7
                // truncates to index 2, while -1 or 30 produce an empty label.
                return if (index >= 0 && index < dateLabels.size) dateLabels[index] else ""
            }
        }

        // CandleEntry takes its values in the order x, high, low, open, close, which is why high
        // and low come before open here.
        val candleDataSet = CandleDataSet(candleEntries, "Qiymət").apply {
            decreasingColor = ContextCompat.getColor(requireContext(), R.color.candle_red)
            increasingColor = ContextCompat.getColor(requireContext(), R.color.candle_green)
            shadowColorSameAsCandle = true
            shadowWidth = 0.8f
            decreasingPaintStyle = Paint.Style.FILL
            increasingPaintStyle = Paint.Style.FILL
            setDrawValues(false)
            highLightColor = Color.WHITE
        }
        return CandleData(candleDataSet)
    }

    /**
     * A line set is added only when its LiveData holds a value. An empty list still adds an empty,
     * labelled set.
     */
    private fun createSmaLineData(): LineData {
        val lineData = LineData()
        val shortSma = viewModel.shortSmaData.value
        val longSma = viewModel.longSmaData.value

        if (shortSma != null) { // Check for null before creating DataSet
            val shortSmaSet = LineDataSet(shortSma, "SMA 20").apply {
                color = ContextCompat.getColor(requireContext(), R.color.sma_short_color)
                setDrawCircles(false)
                lineWidth = 1.5f
                setDrawValues(false)
            }
            lineData.addDataSet(shortSmaSet)
        }
        if (longSma != null) { // Check for null before creating DataSet
            val longSmaSet = LineDataSet(longSma, "SMA 50").apply {
                color = ContextCompat.getColor(requireContext(), R.color.sma_long_color)
                setDrawCircles(false)
                lineWidth = 1.5f
                setDrawValues(false)
            }
            lineData.addDataSet(longSmaSet)
        }
        return lineData
    }

    /**
     * Mirrors the SMA builder: a null source adds no set. Up and down chevrons tell buy and sell
     * markers apart.
     */
    private fun createSignalScatterData(): ScatterData {
        val scatterData = ScatterData()
        val buySignals = viewModel.buySignals.value
        val sellSignals = viewModel.sellSignals.value

        if (buySignals != null) { // Check for null
            val buySignalSet = ScatterDataSet(buySignals, "Al Siqnalı").apply {
                setScatterShape(ScatterChart.ScatterShape.CHEVRON_UP)
                scatterShapeSize = 14f
                color = ContextCompat.getColor(requireContext(), R.color.icon_green)
                setDrawValues(false)
            }
            scatterData.addDataSet(buySignalSet)
        }
        if (sellSignals != null) { // Check for null
            val sellSignalSet = ScatterDataSet(sellSignals, "Sat Siqnalı").apply {
                setScatterShape(ScatterChart.ScatterShape.CHEVRON_DOWN)
                scatterShapeSize = 14f
                color = ContextCompat.getColor(requireContext(), R.color.icon_red)
                setDrawValues(false)
            }
            scatterData.addDataSet(sellSignalSet)
        }
        return scatterData
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding reference is dropped
        // to release the view hierarchy.
        _binding = null
    }
}
