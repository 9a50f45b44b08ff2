/*
 * Pairs an asset row with whether the user has saved it as a favourite.
 */
package com.drarizo.rjcrptoalert.network.model

data class AssetDisplayWithFavorite(
    val assetDisplay: AssetDisplay,
    val isFavorite: Boolean
)
