/*
 * Wraps the inflated fragment_rj_crypto layout, whose root is a ConstraintLayout. It holds typed
 * references to six child views: an ImageView, a TextView, a ProgressBar, a RecyclerView, a
 * TextInputEditText and a TextInputLayout. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each id in order and builds the instance only when all six are
 * present, so every field of a returned binding is non-null.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarizo.rjcrptoalert.R;

public final class FragmentRjCryptoBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts the root view to ConstraintLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView apiSelectorIcon;

  @NonNull
  public final TextView rjCryptoEmptyTextView;

  @NonNull
  public final ProgressBar rjCryptoProgressBar;

  @NonNull
  public final RecyclerView rjCryptoRecyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * Private, so instances are made only in bind, once all six lookups have succeeded.
   */
  private FragmentRjCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView apiSelectorIcon,
      @NonNull TextView rjCryptoEmptyTextView, @NonNull ProgressBar rjCryptoProgressBar,
      @NonNull RecyclerView rjCryptoRecyclerView, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.apiSelectorIcon = apiSelectorIcon;
    this.rjCryptoEmptyTextView = rjCryptoEmptyTextView;
    this.rjCryptoProgressBar = rjCryptoProgressBar;
    this.rjCryptoRecyclerView = rjCryptoRecyclerView;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRjCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRjCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so that root is the layout's root, which bind casts. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_rj_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRjCryptoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Reaching the constructor call at the end of the block means every lookup succeeded. Any
    // break jumps past it to the throw.
    missingId: {
      id = R.id.apiSelectorIcon;
      ImageView apiSelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (apiSelectorIcon == null) {
        break missingId;
      }

      id = R.id.rjCryptoEmptyTextView;
      TextView rjCryptoEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (rjCryptoEmptyTextView == null) {
        break missingId;
      }

      id = R.id.rjCryptoProgressBar;
      ProgressBar rjCryptoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rjCryptoProgressBar == null) {
        break missingId;
      }

      id = R.id.rjCryptoRecyclerView;
      RecyclerView rjCryptoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rjCryptoRecyclerView == null) {
        break missingId;
      }

      // searchEditText and searchInputLayout are found by their own ids. If both were missing,
      // searchEditText is checked first and would be the one reported.
      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      // The generic lookup result is cast at assignment, so the view under this id must be a
      // TextInputLayout or bind fails with ClassCastException.
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      return new FragmentRjCryptoBinding((ConstraintLayout) rootView, apiSelectorIcon,
          rjCryptoEmptyTextView, rjCryptoProgressBar, rjCryptoRecyclerView, searchEditText,
          searchInputLayout);
    }
    // getResourceName gives the message a readable name such as package:id/searchInputLayout
    // instead of the integer id. The exception keeps a binding with a missing view from being
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
