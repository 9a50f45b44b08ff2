/*
 * Binds the fragment_statistics layout: a ConstraintLayout root holding a filter ImageView, a back
 * Button, two TextViews, a ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate turns the
 * layout resource into views and hands the root to bind, which fetches the seven children by id in
 * declaration order. The first id with no match ends the search and is named in a
 * NullPointerException. When all seven are present, the private constructor stores them in public
 * final fields that stay fixed for the life of the binding.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final Button navigateToBackButton;

  @NonNull
  public final TextView statisticsEmptyTextView;

  @NonNull
  public final TextView statisticsHeaderTitle;

  @NonNull
  public final ProgressBar statisticsProgressBar;

  @NonNull
  public final RecyclerView statisticsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout statisticsSwipeRefreshLayout;

  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterButton, @NonNull Button navigateToBackButton,
      @NonNull TextView statisticsEmptyTextView, @NonNull TextView statisticsHeaderTitle,
      @NonNull ProgressBar statisticsProgressBar, @NonNull RecyclerView statisticsRecyclerView,
      @NonNull SwipeRefreshLayout statisticsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.navigateToBackButton = navigateToBackButton;
    this.statisticsEmptyTextView = statisticsEmptyTextView;
    this.statisticsHeaderTitle = statisticsHeaderTitle;
    this.statisticsProgressBar = statisticsProgressBar;
    this.statisticsRecyclerView = statisticsRecyclerView;
    this.statisticsSwipeRefreshLayout = statisticsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is built without parent-derived layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root; with true it would
    // return parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.filterButton;
      // Each lookup assigns id first, so when a break happens, id names exactly the view that was
      // not found.
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.navigateToBackButton;
      // The assignment casts the found view to Button; a view of another type under this id throws
      // ClassCastException.
      Button navigateToBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateToBackButton == null) {
        break missingId;
      }

      id = R.id.statisticsEmptyTextView;
      TextView statisticsEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.statisticsHeaderTitle;
      TextView statisticsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.statisticsProgressBar;
      ProgressBar statisticsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statisticsProgressBar == null) {
        break missingId;
      }

      id = R.id.statisticsRecyclerView;
      RecyclerView statisticsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsRecyclerView == null) {
        break missingId;
      }

      id = R.id.statisticsSwipeRefreshLayout;
      // Checked last; failing here means the six earlier views were all found.
      SwipeRefreshLayout statisticsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSwipeRefreshLayout == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout, or the cast throws.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, filterButton,
          navigateToBackButton, statisticsEmptyTextView, statisticsHeaderTitle,
          statisticsProgressBar, statisticsRecyclerView, statisticsSwipeRefreshLayout);
    }
    // Example: if the ProgressBar and the RecyclerView are both missing, the break happens at
    // statisticsProgressBar, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
