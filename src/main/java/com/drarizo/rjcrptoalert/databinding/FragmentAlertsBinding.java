/*
 * Binds the alerts list layout to three typed views: a title, a RecyclerView and an empty-state
 * text. inflate builds R.layout.fragment_alerts, and bind then resolves each child by id before
 * the private constructor stores them with the ConstraintLayout root.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertsEmptyTextView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final TextView alertsTitleTextView;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertsEmptyTextView, @NonNull RecyclerView alertsRecyclerView,
      @NonNull TextView alertsTitleTextView) {
    this.rootView = rootView;
    this.alertsEmptyTextView = alertsEmptyTextView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.alertsTitleTextView = alertsTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater so that bind receives the layout root rather than the
    // parent; when requested, the attach is done afterwards with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first id not found ends the block, so the exception names that view alone. Example: a
    // layout that lacks both alertsRecyclerView and alertsTitleTextView reports only
    // alertsRecyclerView.
    missingId: {
      id = R.id.alertsEmptyTextView;
      TextView alertsEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.alertsRecyclerView;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.alertsTitleTextView;
      TextView alertsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertsTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast even though all three lookups passed.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertsEmptyTextView,
          alertsRecyclerView, alertsTitleTextView);
    }
    // The message carries the resolved resource name, such as one ending in
    // :id/alertsEmptyTextView, rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
