/*
 * Shows a list of assets as cards with name, USD price and logo, diffed by CryptoDiffCallback when
 * a new list is submitted. Taps are forwarded through the settable onItemClick property rather
 * than a constructor argument, so it can be assigned after the adapter is built. While it is null,
 * taps do nothing.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.ItemCryptoCardBinding
import com.drarizo.rjcrptoalert.network.model.AssetDisplay
import java.text.NumberFormat
import java.util.Locale

class CryptoAdapter : ListAdapter<AssetDisplay, CryptoAdapter.CryptoViewHolder>(CryptoDiffCallback()) {

    /**
     * Read at tap time, so assigning it later still affects holders that already exist.
     */
    var onItemClick: ((AssetDisplay) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CryptoViewHolder {
        val binding = ItemCryptoCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CryptoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CryptoViewHolder, position: Int) {
        val currentCrypto = getItem(position)
        holder.bind(currentCrypto)
    }

    inner class CryptoViewHolder(private val binding: ItemCryptoCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    val crypto = getItem(currentPosition)
                    onItemClick?.invoke(crypto)
                }
            }
        }

        fun bind(asset: AssetDisplay) {
            binding.cryptoCardNameTextView.text = asset.name

            // A null price shows N/A; otherwise US currency format applies, so 0.5 becomes $0.50.
            val price = asset.priceUsd?.let { priceValue ->
                NumberFormat.getCurrencyInstance(Locale.US).format(priceValue) // Dollar formatında
            } ?: "N/A"
            binding.cryptoCardPriceTextView.text = price

            // Coil shows the placeholder while loading and the broken-image icon if the load
            // fails.
            binding.cryptoCardLogoImageView.load(asset.iconUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_placeholder_generic) // Kiçik generic placeholder
                error(R.drawable.ic_broken_image)
            }
        }
    }
}
