/*
 * Gives typed access to the item_crypto_card layout: a MaterialCardView root holding a logo image
 * and change, name, price and symbol text. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every child by id and only then calls the private constructor, so an
 * instance never holds a null view. A missing child ends bind with a NullPointerException that
 * names its id.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarizo.rjcrptoalert.R;

public final class ItemCryptoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cryptoCardChangeTextView;

  @NonNull
  public final ImageView cryptoCardLogoImageView;

  @NonNull
  public final TextView cryptoCardNameTextView;

  @NonNull
  public final TextView cryptoCardPriceTextView;

  @NonNull
  public final TextView cryptoCardSymbolTextView;

  private ItemCryptoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cryptoCardChangeTextView, @NonNull ImageView cryptoCardLogoImageView,
      @NonNull TextView cryptoCardNameTextView, @NonNull TextView cryptoCardPriceTextView,
      @NonNull TextView cryptoCardSymbolTextView) {
    this.rootView = rootView;
    this.cryptoCardChangeTextView = cryptoCardChangeTextView;
    this.cryptoCardLogoImageView = cryptoCardLogoImageView;
    this.cryptoCardNameTextView = cryptoCardNameTextView;
    this.cryptoCardPriceTextView = cryptoCardPriceTextView;
    this.cryptoCardSymbolTextView = cryptoCardSymbolTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCryptoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCryptoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can make layout params suited
    // to it while still returning the card itself rather than the parent. Attaching, if asked for,
    // happens below.
    View root = inflater.inflate(R.layout.item_crypto_card, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCryptoCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // missing only the first is reported.
      id = R.id.cryptoCardChangeTextView;
      TextView cryptoCardChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoCardChangeTextView == null) {
        break missingId;
      }

      id = R.id.cryptoCardLogoImageView;
      ImageView cryptoCardLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoCardLogoImageView == null) {
        break missingId;
      }

      id = R.id.cryptoCardNameTextView;
      TextView cryptoCardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoCardNameTextView == null) {
        break missingId;
      }

      id = R.id.cryptoCardPriceTextView;
      TextView cryptoCardPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoCardPriceTextView == null) {
        break missingId;
      }

      id = R.id.cryptoCardSymbolTextView;
      TextView cryptoCardSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoCardSymbolTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a MaterialCardView fails
      // this cast with ClassCastException, not the named-id error.
      return new ItemCryptoCardBinding((MaterialCardView) rootView, cryptoCardChangeTextView,
          cryptoCardLogoImageView, cryptoCardNameTextView, cryptoCardPriceTextView,
          cryptoCardSymbolTextView);
    }
    // Reached only through a break, so id is the child that was not found; getResourceName expands
    // it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
