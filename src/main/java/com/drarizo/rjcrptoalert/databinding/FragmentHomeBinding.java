/*
 * Wraps the inflated fragment_home layout, whose root is a ConstraintLayout. It holds typed
 * references to two MaterialButtons, a ProgressBar, a RecyclerView and a CandleStickChart from the
 * MPAndroidChart library. inflate produces the root and passes it to bind. bind looks up the five
 * ids in order and either builds a fully populated instance or throws, naming the first id it
 * could not find.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.google.android.material.button.MaterialButton;
import com.drarizo.rjcrptoalert.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts the root view to ConstraintLayout, so the
   * layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCryptoButton;

  @NonNull
  public final ProgressBar chartProgressBar;

  @NonNull
  public final RecyclerView cryptoRecyclerView;

  /**
   * The lookup's generic return is cast at assignment, so the view under this id must be a
   * CandleStickChart or bind fails with ClassCastException.
   */
  @NonNull
  public final CandleStickChart priceCandleStickChart;

  @NonNull
  public final MaterialButton viewAllButton;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCryptoButton, @NonNull ProgressBar chartProgressBar,
      @NonNull RecyclerView cryptoRecyclerView, @NonNull CandleStickChart priceCandleStickChart,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.addCryptoButton = addCryptoButton;
    this.chartProgressBar = chartProgressBar;
    this.cryptoRecyclerView = cryptoRecyclerView;
    this.priceCandleStickChart = priceCandleStickChart;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in this call even when requested, so root is the layout root that bind
    // needs. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Reaching the constructor call inside the block means all five lookups succeeded. Any break
    // skips it and reaches the throw.
    missingId: {
      id = R.id.addCryptoButton;
      MaterialButton addCryptoButton = ViewBindings.findChildViewById(rootView, id);
      if (addCryptoButton == null) {
        break missingId;
      }

      id = R.id.chartProgressBar;
      ProgressBar chartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chartProgressBar == null) {
        break missingId;
      }

      id = R.id.cryptoRecyclerView;
      RecyclerView cryptoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoRecyclerView == null) {
        break missingId;
      }

      // If only the chart view were missing, the three earlier lookups would pass and the break
      // here would leave id at R.id.priceCandleStickChart, which the message would name.
      id = R.id.priceCandleStickChart;
      CandleStickChart priceCandleStickChart = ViewBindings.findChildViewById(rootView, id);
      if (priceCandleStickChart == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, addCryptoButton, chartProgressBar,
          cryptoRecyclerView, priceCandleStickChart, viewAllButton);
    }
    // Converting the id with getResourceName makes the error show the view's resource name. The
    // exception keeps a partly bound object from ever reaching callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
