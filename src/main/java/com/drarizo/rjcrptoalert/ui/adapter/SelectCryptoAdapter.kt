/*
 * Renders asset cards for picking one asset: favorites get a distinct card background, and the 24h
 * change is colored by its sign. Items come in through ListAdapter and are drawn in bind. A single
 * click listener per holder reads the current item on each tap and passes it to onItemClick, which
 * callers assign after construction.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.card.MaterialCardView
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.ItemCryptoCardBinding
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import java.text.NumberFormat
import java.util.Locale

class SelectCryptoAdapter : ListAdapter<AssetDisplayWithFavorite, SelectCryptoAdapter.SelectCryptoViewHolder>(SelectCryptoDiffCallback()) {

    /**
     * Read at click time, so it can be set or swapped after the adapter exists; while it is null,
     * taps do nothing.
     */
    var onItemClick: ((AssetDisplayWithFavorite) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCryptoViewHolder {
        val binding = ItemCryptoCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectCryptoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectCryptoViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    inner class SelectCryptoViewHolder(private val binding: ItemCryptoCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Skips taps on rows that are being removed, when there is no valid position to
                // pass to getItem.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(adapterPosition))
                }
            }
        }

        fun bind(assetWithFavorite: AssetDisplayWithFavorite) {
            val asset = assetWithFavorite.assetDisplay

            binding.cryptoCardSymbolTextView.text = asset.assetId
            binding.cryptoCardNameTextView.text = asset.name

            // The format is fixed to Locale.US, so 1234.5 shows as $1,234.50 on any device, and a
            // null price shows N/A.
            val usFormat = NumberFormat.getCurrencyInstance(Locale.US)
            binding.cryptoCardPriceTextView.text = asset.priceUsd?.let { usFormat.format(it) } ?: "N/A"

            // A null change hides the view. A value of -3.456 shows as -3.46% in red, and 0 counts
            // as rising, so it shows in green.
            val priceChange = asset.priceChangePercent24h
            if (priceChange != null) {
                binding.cryptoCardChangeTextView.visibility = View.VISIBLE
                binding.cryptoCardChangeTextView.text = String.format(Locale.US, "%.2f%%", priceChange)

                val color = if (priceChange >= 0) R.color.candle_green else R.color.candle_red
                binding.cryptoCardChangeTextView.setTextColor(ContextCompat.getColor(binding.root.context, color))
            } else {
                binding.cryptoCardChangeTextView.visibility = View.GONE
            }

            // Coil shows the generic placeholder while loading and the broken-image drawable if
            // the request fails.
            binding.cryptoCardLogoImageView.load(asset.iconUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_placeholder_generic)
                error(R.drawable.ic_broken_image)
            }

            val context = binding.root.context
            // If the row's root is not a MaterialCardView, the as? cast below yields null and no
            // background is set.
            val backgroundColor = if (assetWithFavorite.isFavorite) {
                ContextCompat.getColor(context, R.color.card_favorite_background)
            } else {
                ContextCompat.getColor(context, R.color.card_default_background)
            }

            (binding.root as? MaterialCardView)?.setCardBackgroundColor(backgroundColor)

        }
    }
}
