/*
 * Wraps the item_discovery layout in one object with a field per child: a MaterialCardView holding
 * an icon image and name, reason and signal text. Inflating goes through bind, which resolves the
 * four children by id before the private constructor runs. Every field is therefore set once
 * construction succeeds; otherwise a NullPointerException names the id that was absent.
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

public final class ItemDiscoveryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView discoveryItemIcon;

  @NonNull
  public final TextView discoveryItemName;

  @NonNull
  public final TextView discoveryItemReason;

  @NonNull
  public final TextView discoveryItemSignal;

  private ItemDiscoveryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView discoveryItemIcon, @NonNull TextView discoveryItemName,
      @NonNull TextView discoveryItemReason, @NonNull TextView discoveryItemSignal) {
    this.rootView = rootView;
    this.discoveryItemIcon = discoveryItemIcon;
    this.discoveryItemName = discoveryItemName;
    this.discoveryItemReason = discoveryItemReason;
    this.discoveryItemSignal = discoveryItemSignal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the card root; when attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing several children reports the icon before
      // name, reason or signal.
      id = R.id.discoveryItemIcon;
      ImageView discoveryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoveryItemIcon == null) {
        break missingId;
      }

      id = R.id.discoveryItemName;
      TextView discoveryItemName = ViewBindings.findChildViewById(rootView, id);
      if (discoveryItemName == null) {
        break missingId;
      }

      id = R.id.discoveryItemReason;
      TextView discoveryItemReason = ViewBindings.findChildViewById(rootView, id);
      if (discoveryItemReason == null) {
        break missingId;
      }

      id = R.id.discoveryItemSignal;
      TextView discoveryItemSignal = ViewBindings.findChildViewById(rootView, id);
      if (discoveryItemSignal == null) {
        break missingId;
      }

      // The root is cast only after the four children are found; a different root type throws
      // ClassCastException here.
      return new ItemDiscoveryBinding((MaterialCardView) rootView, discoveryItemIcon,
          discoveryItemName, discoveryItemReason, discoveryItemSignal);
    }
    // id names whichever lookup broke out of the block, and the resource name turns it into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
