/*
 * Wraps the inflated fragment_discover layout, whose root is a ConstraintLayout, and holds typed
 * references to four of its child views. Both inflate overloads end in bind. bind looks up the
 * four ids in order and builds the instance only when all are present, so no field of a returned
 * binding is null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * The private root, exposed through getRoot. bind casts the root view to ConstraintLayout, so
   * binding a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discoverEmptyTextView;

  @NonNull
  public final TextView discoverHeaderTitle;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final SwipeRefreshLayout discoverSwipeRefreshLayout;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discoverEmptyTextView, @NonNull TextView discoverHeaderTitle,
      @NonNull RecyclerView discoverRecyclerView,
      @NonNull SwipeRefreshLayout discoverSwipeRefreshLayout) {
    this.rootView = rootView;
    this.discoverEmptyTextView = discoverEmptyTextView;
    this.discoverHeaderTitle = discoverHeaderTitle;
    this.discoverRecyclerView = discoverRecyclerView;
    this.discoverSwipeRefreshLayout = discoverSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call and is done afterwards with addView, so the value kept
    // is the layout's root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Falling through to the return inside the block means all four views were found. Any break
    // skips that return and reaches the throw below.
    missingId: {
      id = R.id.discoverEmptyTextView;
      TextView discoverEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (discoverEmptyTextView == null) {
        break missingId;
      }

      id = R.id.discoverHeaderTitle;
      TextView discoverHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderTitle == null) {
        break missingId;
      }

      id = R.id.discoverRecyclerView;
      RecyclerView discoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.discoverSwipeRefreshLayout;
      // Each lookup is an unchecked generic return, so a view of another class under this id fails
      // with ClassCastException at the assignment rather than with the missing-view message.
      SwipeRefreshLayout discoverSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((ConstraintLayout) rootView, discoverEmptyTextView,
          discoverHeaderTitle, discoverRecyclerView, discoverSwipeRefreshLayout);
    }
    // The message carries a name such as package:id/discoverRecyclerView instead of the raw
    // integer. The NullPointerException stops a binding with an absent view from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
