/*
 * Shows a home screen with a list of crypto assets and a candlestick chart of one asset's price
 * history, both fed by HomeViewModel LiveData. onViewCreated builds the view model, list, chart
 * styling, buttons and observers in that order. Observing comes last because its callbacks use the
 * adapter and view model created before it. Tapping an asset, or the first non-empty asset list,
 * asks the view model for historical data. That data returns through historicalData and is turned
 * into candles with date labels. The binding exists only between onCreateView and onDestroyView.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.FragmentHomeBinding
import com.drarizo.rjcrptoalert.network.model.ChartDataPoint
import com.drarizo.rjcrptoalert.ui.adapter.CryptoAdapter
import com.drarizo.rjcrptoalert.ui.viewmodel.HomeViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.HomeViewModelFactory
import com.drarizo.rjcrptoalert.ui.viewmodel.SharedViewModel
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var cryptoAdapter: CryptoAdapter
    private lateinit var homeViewModel: HomeViewModel
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val homeViewModelFactory: HomeViewModelFactory by lazy { HomeViewModelFactory() }

    private val inputIsoFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    /**
     * Month names follow the device locale, so labels differ between languages.
     */
    private val outputDateFormatter = SimpleDateFormat("dd MMM", Locale.getDefault())


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeViewModels must run after setupViewModel and setupRecyclerView, or reading the
        // lateinit homeViewModel or cryptoAdapter throws UninitializedPropertyAccessException.
        setupViewModel()
        setupRecyclerView()
        setupChart()
        setupClickListeners()
        observeViewModels()
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment, unlike sharedViewModel, which is scoped to
        // the activity and shared with other fragments.
        homeViewModel = ViewModelProvider(this, homeViewModelFactory)
            .get(HomeViewModel::class.java)
    }

    private fun setupRecyclerView() {
        cryptoAdapter = CryptoAdapter()
        // The click only starts a fetch; the chart itself updates later through the historicalData
        // observer.
        cryptoAdapter.onItemClick = { asset ->
            homeViewModel.fetchHistoricalDataForAsset(asset.assetId)
        }
        binding.cryptoRecyclerView.apply {
            adapter = cryptoAdapter
        }
    }

    private fun observeViewModels() {
        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding they write to.
        homeViewModel.assets.observe(viewLifecycleOwner) { assets ->
            cryptoAdapter.submitList(assets.take(6)) // Yalnız ilk 6-nı göstər
            // For example, with 9 assets the list shows 6 and the button appears; with exactly 6
            // the button is hidden.
            binding.viewAllButton.visibility = if (assets.size > 6) View.VISIBLE else View.GONE

            // A chart load starts automatically only while selectedAssetIdForChart is null, so
            // later list refreshes do not replace a chart already selected.
            if (assets.isNotEmpty()) {
                // Hələ qrafik üçün aktiv seçilməyibsə, ilk aktivi yüklə
                 if (homeViewModel.selectedAssetIdForChart.value == null) {
                    homeViewModel.fetchHistoricalDataForAsset(assets.first().assetId)
                 }
            }
        }

        homeViewModel.historicalData.observe(viewLifecycleOwner) { data ->
            displayChartData(data)
        }

        homeViewModel.isChartLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.chartProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // INVISIBLE keeps the chart's layout space while the progress bar shows, so the screen
            // does not shift.
            binding.priceCandleStickChart.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }

        // The provider change is only logged here; nothing is refetched.
        sharedViewModel.selectedApiProvider.observe(viewLifecycleOwner) { apiProvider ->
            apiProvider?.let {
                 Log.d("HomeFragment", "SharedViewModel API dəyişikliyini bildirdi: ${it.displayName}")
            }
         }
    }

    private fun setupChart() {
        binding.priceCandleStickChart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setPinchZoom(true)
            setBackgroundColor(Color.TRANSPARENT)

            xAxis.apply {
                setDrawLabels(true)
                setDrawGridLines(true) // Şaquli şəbəkə xətləri
                gridColor = Color.parseColor("#20FFFFFF")
                setDrawAxisLine(true)
                axisLineColor = Color.parseColor("#80FFFFFF")
                textColor = Color.LTGRAY
                position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 keeps axis values on whole numbers, which match the integer x
                // values that the valueFormatter maps into xLabels.
                granularity = 1f // Hər indeks üçün etiket
                labelCount = 4 // Göstəriləcək etiket sayını təyin et (məs: 4 tarix)
            }
            axisLeft.apply {
                setDrawLabels(true)
                textColor = Color.LTGRAY
                setDrawGridLines(true) // Üfüqi şəbəkə xətləri
                gridColor = Color.parseColor("#20FFFFFF")
                setDrawAxisLine(false)
            }
            axisRight.isEnabled = false
            setNoDataText("Qrafik üçün məlumat yoxdur.")
            setNoDataTextColor(Color.WHITE)
        }
    }

    /**
     * Empty data clears the chart so its no-data text is shown instead of old candles.
     */
    private fun displayChartData(data: List<ChartDataPoint>) {
        if (data.isEmpty()) {
            binding.priceCandleStickChart.clear()
            binding.priceCandleStickChart.invalidate()
            return
        }

        val candleEntries = ArrayList<CandleEntry>()
        val xLabels = ArrayList<String>()

        // x is the list index, not a time, so candles are evenly spaced even if periods are
        // missing. CandleEntry takes values in the order x, high, low, open, close.
        data.forEachIndexed { index, point ->
            candleEntries.add(
                CandleEntry(
                    index.toFloat(),
                    point.priceHigh.toFloat(),
                    point.priceLow.toFloat(),
                    point.priceOpen.toFloat(),
                    point.priceClose.toFloat()
                )
            )
            // If one point fails to parse, only that point falls back. For example, a bad third
            // point is labelled "2" while the others still show dates.
            try {
                // API-dən gələn 'timePeriodStart' ISO formatını oxuyur
                val offsetDateTime = OffsetDateTime.parse(point.timePeriodStart, inputIsoFormatter)
                 // Java Date-ə çevrilərək SimpleDateFormat ilə istənilən formata salınır
                val date = Date.from(offsetDateTime.toInstant())
                xLabels.add(outputDateFormatter.format(date))
            } catch (e: Exception) {
                Log.e("HomeFragment", "Tarix formatlama xətası: ${point.timePeriodStart}", e)
                xLabels.add(index.toString()) // Xəta baş verərsə, indeksi göstər
            }
        }

        val dataSet = CandleDataSet(candleEntries, "Qiymət Şamları").apply {
            setDrawIcons(false)
            axisDependency = binding.priceCandleStickChart.axisLeft.axisDependency
            shadowColorSameAsCandle = true
            shadowWidth = 0.7f
            decreasingColor = ContextCompat.getColor(requireContext(), R.color.candle_red)
            decreasingPaintStyle = Paint.Style.FILL
            increasingColor = ContextCompat.getColor(requireContext(), R.color.candle_green)
            increasingPaintStyle = Paint.Style.FILL
            neutralColor = Color.LTGRAY
            setDrawValues(false)
        }

        // A new formatter is set on every call and holds this call's xLabels. Each axis value is
        // cut to an index, so 2.0 gives xLabels[2]. Values outside the list, such as -1 or the
        // list size when the axis pads past the data, give an empty label.
        binding.priceCandleStickChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                 // xLabels listindən səhih tarixi qaytarır
                 val index = value.toInt()
                 return if (index >= 0 && index < xLabels.size) {
                     xLabels[index]
                 } else {
                     ""
                 }
            }
        }

        val candleData = CandleData(dataSet)
        // Setting data does not redraw by itself; invalidate triggers the repaint.
        binding.priceCandleStickChart.data = candleData
        binding.priceCandleStickChart.invalidate() // Qrafiki yenilə
    }

    private fun setupClickListeners() {
        binding.viewAllButton.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_selectCryptoFragment)
        }

        // This switches the activity's bottom navigation tab instead of using the NavController.
        // If the fragment is detached or the view is not found, it does nothing.
        binding.addCryptoButton.setOnClickListener {
            // Ana Navbardakı "RJCRYPTO" elementini seçləşdirir.
            activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_rjcrypto
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment can outlive its view.
        _binding = null
    }
}
