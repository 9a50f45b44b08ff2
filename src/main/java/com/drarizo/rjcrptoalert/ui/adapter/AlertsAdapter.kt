/*
 * Renders a list of assets, each paired with a favorite flag, as cards showing name, current USD
 * price, a 24-hour trend arrow, a logo and a star toggle. New lists go through ListAdapter, which
 * diffs them with AlertDiffCallback, and bind then fills each reused holder from its item. Taps on
 * the card or the star go back through the two constructor callbacks, which receive the item at
 * the holder's current position. The caller decides what a toggle means and submits a new list to
 * redraw the star.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.ItemAlertBinding
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import java.text.NumberFormat
import java.util.Locale

class AlertsAdapter(
    private val onItemClick: (AssetDisplayWithFavorite) -> Unit,
    private val onFavoriteToggleClick: (AssetDisplayWithFavorite) -> Unit
) : ListAdapter<AssetDisplayWithFavorite, AlertsAdapter.AlertViewHolder>(AlertDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val binding = ItemAlertBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class AlertViewHolder(private val binding: ItemAlertBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // CARDIN TAMAMI ÜÇÜN KLİK
            binding.root.setOnClickListener {
                // Listeners are set once per holder in init, so they look up the item at tap time.
                // NO_POSITION occurs while the holder is being removed or the list is being
                // recalculated, and the tap is ignored then.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(adapterPosition))
                }
            }
            // ULDUZ DÜYMƏSİ ÜÇÜN KLİK (sevimlilərə əlavə/çıxarma)
            binding.alertItemDeleteButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onFavoriteToggleClick(getItem(adapterPosition))
                }
            }
        }

        fun bind(assetWithFavorite: AssetDisplayWithFavorite) {
            val asset = assetWithFavorite.assetDisplay

            // Məlumatları UI-a doldururuq
            binding.alertItemNameTextView.text = asset.name
            // A null price shows N/A; otherwise it uses US currency format, so 1234.5 becomes
            // $1,234.50.
            binding.alertItemConditionTextView.text = "Hazırki qiymət: ${asset.priceUsd?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) } ?: "N/A"}"

            if (asset.priceChangePercent24h != null) {
                // Zero counts as a rise, so a 0.0 change shows the green up arrow.
                if (asset.priceChangePercent24h >= 0) {
                    binding.alertItemTrendIcon.setImageResource(R.drawable.ic_arrow_upward)
                    binding.alertItemTrendIcon.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.icon_green))
                } else {
                    binding.alertItemTrendIcon.setImageResource(R.drawable.ic_arrow_downward)
                    binding.alertItemTrendIcon.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.icon_red))
                }
                binding.alertItemTrendIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space so rows stay aligned. The icon
                // must be hidden explicitly, because a recycled holder may still show a previous
                // item's arrow.
                binding.alertItemTrendIcon.visibility = View.INVISIBLE
            }

            binding.alertItemLogoImageView.load(asset.iconUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_placeholder_generic)
                error(R.drawable.ic_broken_image)
            }

            // DÜYMƏNİN İKONUNUN İKİ VƏZİYYƏTİ
            if (assetWithFavorite.isFavorite) {
                binding.alertItemDeleteButton.setImageResource(R.drawable.ic_star_filled) // Dolu ulduz ikonu
            } else {
                binding.alertItemDeleteButton.setImageResource(R.drawable.ic_star_outline) // Kontur ulduz ikonu
            }
        }
    }
}
