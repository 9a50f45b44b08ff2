/*
 * Gives the layout_header layout, rooted in a ConstraintLayout, typed fields for its API icon, API
 * spinner, logo and settings image. inflate builds the tree and defers to bind, which finds the
 * four children by id. The binding is constructed only when none is missing; otherwise bind throws
 * a NullPointerException with the absent id's name.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView apiIconImageView;

  @NonNull
  public final Spinner apiSpinner;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView settingsImageView;

  private LayoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView apiIconImageView, @NonNull Spinner apiSpinner,
      @NonNull ImageView logoImageView, @NonNull ImageView settingsImageView) {
    this.rootView = rootView;
    this.apiIconImageView = apiIconImageView;
    this.apiSpinner = apiSpinner;
    this.logoImageView = logoImageView;
    this.settingsImageView = settingsImageView;
  }

  /**
   * Returns the ConstraintLayout root rather than a generic View, so callers need no cast to use
   * its constraint methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the header root; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apiIconImageView;
      ImageView apiIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (apiIconImageView == null) {
        break missingId;
      }

      id = R.id.apiSpinner;
      // The assignment casts the found view to Spinner, so a view of another class under this id
      // throws ClassCastException.
      Spinner apiSpinner = ViewBindings.findChildViewById(rootView, id);
      if (apiSpinner == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; another root type throws ClassCastException
      // after all lookups have passed.
      return new LayoutHeaderBinding((ConstraintLayout) rootView, apiIconImageView, apiSpinner,
          logoImageView, settingsImageView);
    }
    // id is the first child in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
