/*
 * Binds the fragment_tutorial layout, rooted in a ScrollView, to a GridLayout, four
 * MaterialCardViews and three TextViews. The inflate overloads create the view tree and pass its
 * root to bind; bind may also be called directly on a root inflated elsewhere. bind fetches the
 * eight children in a fixed order, throwing at the first one not found, and only a complete set
 * reaches the private constructor, which keeps the references in public final fields.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarizo.rjcrptoalert.R;

public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which narrows the type from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout buttonsGrid;

  @NonNull
  public final MaterialCardView pdfButton;

  @NonNull
  public final MaterialCardView supportButton;

  @NonNull
  public final TextView supportDisclaimer;

  @NonNull
  public final TextView tutorialHeaderTitle;

  @NonNull
  public final TextView tutorialVersionSubtitle;

  @NonNull
  public final MaterialCardView udemyButton;

  @NonNull
  public final MaterialCardView youtubeButton;

  private FragmentTutorialBinding(@NonNull ScrollView rootView, @NonNull GridLayout buttonsGrid,
      @NonNull MaterialCardView pdfButton, @NonNull MaterialCardView supportButton,
      @NonNull TextView supportDisclaimer, @NonNull TextView tutorialHeaderTitle,
      @NonNull TextView tutorialVersionSubtitle, @NonNull MaterialCardView udemyButton,
      @NonNull MaterialCardView youtubeButton) {
    this.rootView = rootView;
    this.buttonsGrid = buttonsGrid;
    this.pdfButton = pdfButton;
    this.supportButton = supportButton;
    this.supportDisclaimer = supportDisclaimer;
    this.tutorialHeaderTitle = tutorialHeaderTitle;
    this.tutorialVersionSubtitle = tutorialVersionSubtitle;
    this.udemyButton = udemyButton;
    this.youtubeButton = youtubeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root; parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonsGrid;
      // findChildViewById returns null when nothing beneath rootView has this id; that null
      // triggers the break below.
      GridLayout buttonsGrid = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGrid == null) {
        break missingId;
      }

      id = R.id.pdfButton;
      // The found view is cast to MaterialCardView on assignment, so a matching id on another view
      // type throws ClassCastException rather than breaking.
      MaterialCardView pdfButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MaterialCardView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.supportDisclaimer;
      TextView supportDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (supportDisclaimer == null) {
        break missingId;
      }

      id = R.id.tutorialHeaderTitle;
      TextView tutorialHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tutorialVersionSubtitle;
      TextView tutorialVersionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialVersionSubtitle == null) {
        break missingId;
      }

      id = R.id.udemyButton;
      MaterialCardView udemyButton = ViewBindings.findChildViewById(rootView, id);
      if (udemyButton == null) {
        break missingId;
      }

      id = R.id.youtubeButton;
      MaterialCardView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the root to be a ScrollView.
      return new FragmentTutorialBinding((ScrollView) rootView, buttonsGrid, pdfButton,
          supportButton, supportDisclaimer, tutorialHeaderTitle, tutorialVersionSubtitle,
          udemyButton, youtubeButton);
    }
    // Example: with supportDisclaimer missing, id holds R.id.supportDisclaimer, getResourceName
    // yields its package:type/name text, and the later four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
