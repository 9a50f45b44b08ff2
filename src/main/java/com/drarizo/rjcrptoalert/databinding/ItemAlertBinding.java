/*
 * Binds the item_alert layout, whose root is a MaterialCardView, to two TextViews and three
 * ImageViews. inflate produces the view tree and passes its root to bind, which resolves the five
 * ids in order and builds the binding only if every one is found. A missing id stops the search
 * and is reported by name in a NullPointerException, so callers either get every field set or get
 * an exception.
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

public final class ItemAlertBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose type is narrowed to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alertItemConditionTextView;

  @NonNull
  public final ImageView alertItemDeleteButton;

  @NonNull
  public final ImageView alertItemLogoImageView;

  @NonNull
  public final TextView alertItemNameTextView;

  @NonNull
  public final ImageView alertItemTrendIcon;

  private ItemAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView alertItemConditionTextView, @NonNull ImageView alertItemDeleteButton,
      @NonNull ImageView alertItemLogoImageView, @NonNull TextView alertItemNameTextView,
      @NonNull ImageView alertItemTrendIcon) {
    this.rootView = rootView;
    this.alertItemConditionTextView = alertItemConditionTextView;
    this.alertItemDeleteButton = alertItemDeleteButton;
    this.alertItemLogoImageView = alertItemLogoImageView;
    this.alertItemNameTextView = alertItemNameTextView;
    this.alertItemTrendIcon = alertItemTrendIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created with no layout params from a container and is
    // not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the card itself; passing true would return
    // parent instead.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.alertItemConditionTextView;
      // Each id is stored before its lookup, so a break leaves id on the view that failed.
      TextView alertItemConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertItemConditionTextView == null) {
        break missingId;
      }

      id = R.id.alertItemDeleteButton;
      ImageView alertItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (alertItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.alertItemLogoImageView;
      ImageView alertItemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertItemLogoImageView == null) {
        break missingId;
      }

      id = R.id.alertItemNameTextView;
      TextView alertItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertItemNameTextView == null) {
        break missingId;
      }

      id = R.id.alertItemTrendIcon;
      ImageView alertItemTrendIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertItemTrendIcon == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast needs the root to be a MaterialCardView.
      return new ItemAlertBinding((MaterialCardView) rootView, alertItemConditionTextView,
          alertItemDeleteButton, alertItemLogoImageView, alertItemNameTextView, alertItemTrendIcon);
    }
    // Example: if alertItemLogoImageView is absent, the message names it even when
    // alertItemTrendIcon is also absent, because the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
