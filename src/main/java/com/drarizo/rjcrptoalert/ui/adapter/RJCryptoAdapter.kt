/*
 * Shows assets in a RecyclerView list, each row with a favorite toggle, and diffs updates by asset
 * id and name. ListAdapter hands each submitted item to onBindViewHolder, which passes it to the
 * holder's bind to fill the text, the icon and the favorite button. The holder's two click
 * listeners look up the item at click time and forward it to the callbacks given to the
 * constructor. The adapter never changes favorite state itself; a new list must be submitted for
 * the star to change.
 */
package com.drarizo.rjcrptoalert.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.ItemRjCryptoListItemBinding
import com.drarizo.rjcrptoalert.network.model.AssetDisplayWithFavorite
import java.text.NumberFormat
import java.util.Locale

class RJCryptoAdapter(
    private val onItemClick: (AssetDisplayWithFavorite) -> Unit,
    private val onFavoriteClick: (AssetDisplayWithFavorite) -> Unit
) : ListAdapter<AssetDisplayWithFavorite, RJCryptoAdapter.RJCryptoViewHolder>(RJCryptoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RJCryptoViewHolder {
        val binding = ItemRjCryptoListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RJCryptoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RJCryptoViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    inner class RJCryptoViewHolder(private val binding: ItemRjCryptoListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // NO_POSITION occurs while the row is being removed or a layout is pending, and
                // skipping then keeps getItem from being called with -1. Because the position is
                // read at click time rather than captured in bind, a recycled holder always
                // reports its current item.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(adapterPosition))
                }
            }

            binding.cryptoListItemFavoriteButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onFavoriteClick(getItem(adapterPosition))
                }
            }
        }

        fun bind(assetData: AssetDisplayWithFavorite) {
            val asset = assetData.assetDisplay

            binding.cryptoListItemSymbolTextView.text = asset.assetId
            binding.cryptoListItemNameTextView.text = asset.name

            // A null price shows N/A. Otherwise the format is fixed to US currency whatever the
            // device locale, so 1234.5 becomes $1,234.50.
            binding.cryptoListItemPriceTextView.text = asset.priceUsd?.let {
                NumberFormat.getCurrencyInstance(Locale.US).format(it)
            } ?: "N/A"

            // This list never shows a 24h change, so the view is hidden on every bind, including
            // rows recycled from elsewhere.
            binding.cryptoListItemChangeTextView.visibility = View.GONE

            binding.cryptoListItemLogoImageView.load(asset.iconUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_placeholder_generic)
                error(R.drawable.ic_broken_image)
            }

            // Both branches set the icon and the tint, so a recycled row never keeps the other
            // state's look.
            if (assetData.isFavorite) {
                binding.cryptoListItemFavoriteButton.setImageResource(R.drawable.ic_remove_favorite)
                binding.cryptoListItemFavoriteButton.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.icon_red))
            } else {
                binding.cryptoListItemFavoriteButton.setImageResource(R.drawable.ic_add_favorite)
                binding.cryptoListItemFavoriteButton.setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.icon_green))
            }
        }
    }

    class RJCryptoDiffCallback : DiffUtil.ItemCallback<AssetDisplayWithFavorite>() {
        override fun areItemsTheSame(oldItem: AssetDisplayWithFavorite, newItem: AssetDisplayWithFavorite): Boolean {
            // Rows count as the same asset only when both id and name match, so a renamed asset is
            // treated as a removal plus an insertion rather than an in-place update.
            return oldItem.assetDisplay.assetId == newItem.assetDisplay.assetId && oldItem.assetDisplay.name == newItem.assetDisplay.name
        }

        override fun areContentsTheSame(oldItem: AssetDisplayWithFavorite, newItem: AssetDisplayWithFavorite): Boolean {
            // Relies on the equals of AssetDisplayWithFavorite; any difference it reports makes
            // DiffUtil rebind that row.
            return oldItem == newItem
        }
    }
}
