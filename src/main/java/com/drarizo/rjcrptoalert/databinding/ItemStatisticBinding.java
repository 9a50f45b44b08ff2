/*
 * Collects the ten child views of the item_statistic layout under a MaterialCardView root: a
 * divider, an icon, and text for name, price, change and signal, plus RSI and volume labels with
 * their values. inflate creates the tree and forwards it to bind. bind fetches each child by id in
 * declaration order, exits to a shared error path on the first miss, and builds the binding
 * through the private constructor only when all ten exist. Fields are final and public, so callers
 * read views directly and never see a null one.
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

public final class ItemStatisticBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a plain View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView statisticItemChange;

  @NonNull
  public final ImageView statisticItemIcon;

  @NonNull
  public final TextView statisticItemName;

  @NonNull
  public final TextView statisticItemPrice;

  @NonNull
  public final TextView statisticItemRsiLabel;

  @NonNull
  public final TextView statisticItemRsiValue;

  @NonNull
  public final TextView statisticItemSignal;

  @NonNull
  public final TextView statisticItemVolumeLabel;

  @NonNull
  public final TextView statisticItemVolumeValue;

  /**
   * Stores the views as given without any checks, which is why it is private and reached only from
   * bind.
   */
  private ItemStatisticBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull TextView statisticItemChange, @NonNull ImageView statisticItemIcon,
      @NonNull TextView statisticItemName, @NonNull TextView statisticItemPrice,
      @NonNull TextView statisticItemRsiLabel, @NonNull TextView statisticItemRsiValue,
      @NonNull TextView statisticItemSignal, @NonNull TextView statisticItemVolumeLabel,
      @NonNull TextView statisticItemVolumeValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.statisticItemChange = statisticItemChange;
    this.statisticItemIcon = statisticItemIcon;
    this.statisticItemName = statisticItemName;
    this.statisticItemPrice = statisticItemPrice;
    this.statisticItemRsiLabel = statisticItemRsiLabel;
    this.statisticItemRsiValue = statisticItemRsiValue;
    this.statisticItemSignal = statisticItemSignal;
    this.statisticItemVolumeLabel = statisticItemVolumeLabel;
    this.statisticItemVolumeValue = statisticItemVolumeValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and no attach, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns the card root, not the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_statistic, parent, false);
    // Attaching is done by hand; a true flag with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // No narrowing cast applies to the divider, so unlike the other children it can fail only on
      // absence, never on widget type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.statisticItemChange;
      // Each typed assignment casts the found view, so a view with the right id but another class
      // throws ClassCastException rather than taking the missing-id exit.
      TextView statisticItemChange = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemChange == null) {
        break missingId;
      }

      id = R.id.statisticItemIcon;
      ImageView statisticItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemIcon == null) {
        break missingId;
      }

      id = R.id.statisticItemName;
      TextView statisticItemName = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemName == null) {
        break missingId;
      }

      id = R.id.statisticItemPrice;
      TextView statisticItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemPrice == null) {
        break missingId;
      }

      id = R.id.statisticItemRsiLabel;
      TextView statisticItemRsiLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemRsiLabel == null) {
        break missingId;
      }

      id = R.id.statisticItemRsiValue;
      TextView statisticItemRsiValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemRsiValue == null) {
        break missingId;
      }

      id = R.id.statisticItemSignal;
      TextView statisticItemSignal = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemSignal == null) {
        break missingId;
      }

      id = R.id.statisticItemVolumeLabel;
      TextView statisticItemVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemVolumeLabel == null) {
        break missingId;
      }

      id = R.id.statisticItemVolumeValue;
      TextView statisticItemVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticItemVolumeValue == null) {
        break missingId;
      }

      // Every lookup passed; casting the root to MaterialCardView throws ClassCastException if the
      // layout root is some other view.
      return new ItemStatisticBinding((MaterialCardView) rootView, divider, statisticItemChange,
          statisticItemIcon, statisticItemName, statisticItemPrice, statisticItemRsiLabel,
          statisticItemRsiValue, statisticItemSignal, statisticItemVolumeLabel,
          statisticItemVolumeValue);
    }
    // Reached only by break, with id set to the child that was absent, so the message carries that
    // child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
