/*
 * Binds the item_alert_history layout, rooted in a ConstraintLayout, to two TextViews and an
 * ImageView. The inflate overloads build the view tree and hand its root to bind, which looks up
 * the three ids in order and constructs the binding only after all of them are found; the first
 * one missing is named in a NullPointerException.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class ItemAlertHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyConditionTextView;

  @NonNull
  public final TextView historyTimestampTextView;

  @NonNull
  public final ImageView historyTrendIcon;

  private ItemAlertHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyConditionTextView, @NonNull TextView historyTimestampTextView,
      @NonNull ImageView historyTrendIcon) {
    this.rootView = rootView;
    this.historyConditionTextView = historyConditionTextView;
    this.historyTimestampTextView = historyTimestampTextView;
    this.historyTrendIcon = historyTrendIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root; parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_alert_history, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.historyConditionTextView;
      // A miss breaks out of the labeled block, skipping the remaining lookups and the
      // constructor.
      TextView historyConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyConditionTextView == null) {
        break missingId;
      }

      id = R.id.historyTimestampTextView;
      TextView historyTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTimestampTextView == null) {
        break missingId;
      }

      id = R.id.historyTrendIcon;
      ImageView historyTrendIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyTrendIcon == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another type makes this cast
      // throw.
      return new ItemAlertHistoryBinding((ConstraintLayout) rootView, historyConditionTextView,
          historyTimestampTextView, historyTrendIcon);
    }
    // Example: if historyTimestampTextView is missing, id still holds its value, and
    // historyTrendIcon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
