/*
 * Holds typed references to the root ConstraintLayout and three child views of the
 * fragment_select_crypto layout: a RecyclerView, a ProgressBar and a TextView. Both inflate
 * overloads end in the three-argument one, which inflates the layout and hands the root to bind.
 * bind looks each child up by id and calls the private constructor only after all three are found,
 * so an instance never has a missing view.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class FragmentSelectCryptoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allCryptoRecyclerView;

  @NonNull
  public final ProgressBar selectCryptoProgressBar;

  @NonNull
  public final TextView titleTextView;

  private FragmentSelectCryptoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allCryptoRecyclerView, @NonNull ProgressBar selectCryptoProgressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allCryptoRecyclerView = allCryptoRecyclerView;
    this.selectCryptoProgressBar = selectCryptoProgressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent without adding it, and keeps the returned view the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_select_crypto, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCryptoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.allCryptoRecyclerView;
      // Lookups run in field order and stop at the first miss, so if both the progress bar and the
      // title are absent, only the progress bar is reported.
      RecyclerView allCryptoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allCryptoRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectCryptoProgressBar;
      ProgressBar selectCryptoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (selectCryptoProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSelectCryptoBinding((ConstraintLayout) rootView, allCryptoRecyclerView,
          selectCryptoProgressBar, titleTextView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
