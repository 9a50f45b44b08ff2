/*
 * Binds the item_rj_crypto_list_item layout, a MaterialCardView root, to eight typed fields: two
 * LinearLayout groups, logo and favorite images, and change, name, price and symbol text. A caller
 * either inflates the layout, optionally adding it to a parent, or hands an existing root to bind.
 * Both paths end in bind, which resolves every child by id before the private constructor stores
 * them. Because bind throws on the first child it cannot find, any returned instance has all eight
 * views set.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarizo.rjcrptoalert.R;

public final class ItemRjCryptoListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout cryptoInfoLayout;

  @NonNull
  public final TextView cryptoListItemChangeTextView;

  @NonNull
  public final ImageView cryptoListItemFavoriteButton;

  @NonNull
  public final ImageView cryptoListItemLogoImageView;

  @NonNull
  public final TextView cryptoListItemNameTextView;

  @NonNull
  public final LinearLayout cryptoListItemPriceLayout;

  @NonNull
  public final TextView cryptoListItemPriceTextView;

  @NonNull
  public final TextView cryptoListItemSymbolTextView;

  /**
   * Private, so an instance comes only from bind after every lookup has returned a view.
   */
  private ItemRjCryptoListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout cryptoInfoLayout, @NonNull TextView cryptoListItemChangeTextView,
      @NonNull ImageView cryptoListItemFavoriteButton, @NonNull ImageView cryptoListItemLogoImageView,
      @NonNull TextView cryptoListItemNameTextView, @NonNull LinearLayout cryptoListItemPriceLayout,
      @NonNull TextView cryptoListItemPriceTextView, @NonNull TextView cryptoListItemSymbolTextView) {
    this.rootView = rootView;
    this.cryptoInfoLayout = cryptoInfoLayout;
    this.cryptoListItemChangeTextView = cryptoListItemChangeTextView;
    this.cryptoListItemFavoriteButton = cryptoListItemFavoriteButton;
    this.cryptoListItemLogoImageView = cryptoListItemLogoImageView;
    this.cryptoListItemNameTextView = cryptoListItemNameTextView;
    this.cryptoListItemPriceLayout = cryptoListItemPriceLayout;
    this.cryptoListItemPriceTextView = cryptoListItemPriceTextView;
    this.cryptoListItemSymbolTextView = cryptoListItemSymbolTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRjCryptoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRjCryptoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater set layout params for that
    // parent yet still return the card root. The manual addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rj_crypto_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRjCryptoListItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById hands back the view under the declared type by an unchecked cast, so a
      // view with this id that is not a LinearLayout throws ClassCastException at the assignment
      // instead of reaching the missing-id path.
      id = R.id.cryptoInfoLayout;
      LinearLayout cryptoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cryptoInfoLayout == null) {
        break missingId;
      }

      id = R.id.cryptoListItemChangeTextView;
      TextView cryptoListItemChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemChangeTextView == null) {
        break missingId;
      }

      // Order matters only for the error: the first absent id in this sequence is the one
      // reported.
      id = R.id.cryptoListItemFavoriteButton;
      ImageView cryptoListItemFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemFavoriteButton == null) {
        break missingId;
      }

      id = R.id.cryptoListItemLogoImageView;
      ImageView cryptoListItemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemLogoImageView == null) {
        break missingId;
      }

      id = R.id.cryptoListItemNameTextView;
      TextView cryptoListItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemNameTextView == null) {
        break missingId;
      }

      id = R.id.cryptoListItemPriceLayout;
      LinearLayout cryptoListItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.cryptoListItemPriceTextView;
      TextView cryptoListItemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemPriceTextView == null) {
        break missingId;
      }

      id = R.id.cryptoListItemSymbolTextView;
      TextView cryptoListItemSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoListItemSymbolTextView == null) {
        break missingId;
      }

      // All eight lookups succeeded here; casting the root to MaterialCardView throws
      // ClassCastException for any other root type.
      return new ItemRjCryptoListItemBinding((MaterialCardView) rootView, cryptoInfoLayout,
          cryptoListItemChangeTextView, cryptoListItemFavoriteButton, cryptoListItemLogoImageView,
          cryptoListItemNameTextView, cryptoListItemPriceLayout, cryptoListItemPriceTextView,
          cryptoListItemSymbolTextView);
    }
    // id holds the lookup that broke out, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
