/*
 * Binds the alert setup layout to typed view references. inflate builds the tree from
 * R.layout.fragment_alert_setup and hands its root to bind. bind looks up each of the twenty-one
 * required child views by id and passes them, with the root cast to ScrollView, to the private
 * constructor. A caller therefore gets a binding only when every view exists; otherwise bind
 * throws a NullPointerException naming the first id it could not find. An instance holds nothing
 * but these final references.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarizo.rjcrptoalert.R;

public final class FragmentAlertSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose override narrows the return type from the View
   * that ViewBinding declares to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final and assigned once in the constructor from a non-null lookup
   * result in bind, and bind is the only shown caller of that constructor, so these fields are
   * never null on a built instance.
   */
  @NonNull
  public final TextView alertConditionLabel;

  @NonNull
  public final MaterialCardView alertHistoryCard;

  @NonNull
  public final RecyclerView alertHistoryRecyclerView;

  @NonNull
  public final TextView alertHistoryTitle;

  @NonNull
  public final CombinedChart alertSetupChart;

  @NonNull
  public final ProgressBar alertSetupProgressBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView downPercentageSymbolTextView;

  @NonNull
  public final TextInputEditText downPercentageTargetEditText;

  @NonNull
  public final TextInputLayout downPercentageTargetLayout;

  @NonNull
  public final TextView movingAverageExplanation;

  @NonNull
  public final TextView movingAverageLabel;

  @NonNull
  public final SwitchMaterial movingAverageSwitch;

  @NonNull
  public final TextView noHistoryTextView;

  @NonNull
  public final MaterialCardView recommendedSignalsCard;

  @NonNull
  public final TextView recommendedSignalsTitle;

  @NonNull
  public final Button saveAlertButton;

  @NonNull
  public final TextView setupTitleTextView;

  @NonNull
  public final TextView upPercentageSymbolTextView;

  @NonNull
  public final TextInputEditText upPercentageTargetEditText;

  @NonNull
  public final TextInputLayout upPercentageTargetLayout;

  /**
   * Private, so instances come only from bind; arguments arrive in the same order in which bind
   * looks the views up.
   */
  private FragmentAlertSetupBinding(@NonNull ScrollView rootView,
      @NonNull TextView alertConditionLabel, @NonNull MaterialCardView alertHistoryCard,
      @NonNull RecyclerView alertHistoryRecyclerView, @NonNull TextView alertHistoryTitle,
      @NonNull CombinedChart alertSetupChart, @NonNull ProgressBar alertSetupProgressBar,
      @NonNull ImageView backButton, @NonNull TextView downPercentageSymbolTextView,
      @NonNull TextInputEditText downPercentageTargetEditText,
      @NonNull TextInputLayout downPercentageTargetLayout,
      @NonNull TextView movingAverageExplanation, @NonNull TextView movingAverageLabel,
      @NonNull SwitchMaterial movingAverageSwitch, @NonNull TextView noHistoryTextView,
      @NonNull MaterialCardView recommendedSignalsCard,
      @NonNull TextView recommendedSignalsTitle, @NonNull Button saveAlertButton,
      @NonNull TextView setupTitleTextView, @NonNull TextView upPercentageSymbolTextView,
      @NonNull TextInputEditText upPercentageTargetEditText,
      @NonNull TextInputLayout upPercentageTargetLayout) {
    this.rootView = rootView;
    this.alertConditionLabel = alertConditionLabel;
    this.alertHistoryCard = alertHistoryCard;
    this.alertHistoryRecyclerView = alertHistoryRecyclerView;
    this.alertHistoryTitle = alertHistoryTitle;
    this.alertSetupChart = alertSetupChart;
    this.alertSetupProgressBar = alertSetupProgressBar;
    this.backButton = backButton;
    this.downPercentageSymbolTextView = downPercentageSymbolTextView;
    this.downPercentageTargetEditText = downPercentageTargetEditText;
    this.downPercentageTargetLayout = downPercentageTargetLayout;
    this.movingAverageExplanation = movingAverageExplanation;
    this.movingAverageLabel = movingAverageLabel;
    this.movingAverageSwitch = movingAverageSwitch;
    this.noHistoryTextView = noHistoryTextView;
    this.recommendedSignalsCard = recommendedSignalsCard;
    this.recommendedSignalsTitle = recommendedSignalsTitle;
    this.saveAlertButton = saveAlertButton;
    this.setupTitleTextView = setupTitleTextView;
    this.upPercentageSymbolTextView = upPercentageSymbolTextView;
    this.upPercentageTargetEditText = upPercentageTargetEditText;
    this.upPercentageTargetLayout = upPercentageTargetLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received on every call; nothing is re-inflated or
    // re-found.
    return rootView;
  }

  @NonNull
  public static FragmentAlertSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout params from the XML are dropped and the returned view is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. The parent is passed only so the root
    // gets layout params suited to it. Passing true would make inflate return the parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_alert_setup, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, but the root must be a ScrollView; another
   * class only fails at the cast in the return statement, after all lookups have succeeded.
   */
  @NonNull
  public static FragmentAlertSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that was not found; every path that finds all views ends in the return and
    // never reaches the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, and findChildViewById searches
      // beneath the root rather than the root itself. Example: if alertConditionLabel is found but
      // alertHistoryCard is absent, id equals R.id.alertHistoryCard at the break, so the error
      // names that view even when later views are missing too.
      id = R.id.alertConditionLabel;
      TextView alertConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertConditionLabel == null) {
        break missingId;
      }

      id = R.id.alertHistoryCard;
      MaterialCardView alertHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (alertHistoryCard == null) {
        break missingId;
      }

      id = R.id.alertHistoryRecyclerView;
      RecyclerView alertHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.alertHistoryTitle;
      TextView alertHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertHistoryTitle == null) {
        break missingId;
      }

      id = R.id.alertSetupChart;
      // Each assignment casts the found view to the declared class, so a view that has this id but
      // is not a CombinedChart throws ClassCastException here instead of breaking out to the
      // missing-id error.
      CombinedChart alertSetupChart = ViewBindings.findChildViewById(rootView, id);
      if (alertSetupChart == null) {
        break missingId;
      }

      id = R.id.alertSetupProgressBar;
      ProgressBar alertSetupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertSetupProgressBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.downPercentageSymbolTextView;
      TextView downPercentageSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (downPercentageSymbolTextView == null) {
        break missingId;
      }

      id = R.id.downPercentageTargetEditText;
      TextInputEditText downPercentageTargetEditText = ViewBindings.findChildViewById(rootView, id);
      if (downPercentageTargetEditText == null) {
        break missingId;
      }

      id = R.id.downPercentageTargetLayout;
      TextInputLayout downPercentageTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (downPercentageTargetLayout == null) {
        break missingId;
      }

      id = R.id.movingAverageExplanation;
      TextView movingAverageExplanation = ViewBindings.findChildViewById(rootView, id);
      if (movingAverageExplanation == null) {
        break missingId;
      }

      id = R.id.movingAverageLabel;
      TextView movingAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (movingAverageLabel == null) {
        break missingId;
      }

      id = R.id.movingAverageSwitch;
      SwitchMaterial movingAverageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (movingAverageSwitch == null) {
        break missingId;
      }

      id = R.id.noHistoryTextView;
      TextView noHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryTextView == null) {
        break missingId;
      }

      id = R.id.recommendedSignalsCard;
      MaterialCardView recommendedSignalsCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSignalsCard == null) {
        break missingId;
      }

      id = R.id.recommendedSignalsTitle;
      TextView recommendedSignalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSignalsTitle == null) {
        break missingId;
      }

      id = R.id.saveAlertButton;
      Button saveAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertButton == null) {
        break missingId;
      }

      id = R.id.setupTitleTextView;
      TextView setupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (setupTitleTextView == null) {
        break missingId;
      }

      id = R.id.upPercentageSymbolTextView;
      TextView upPercentageSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (upPercentageSymbolTextView == null) {
        break missingId;
      }

      id = R.id.upPercentageTargetEditText;
      TextInputEditText upPercentageTargetEditText = ViewBindings.findChildViewById(rootView, id);
      if (upPercentageTargetEditText == null) {
        break missingId;
      }

      id = R.id.upPercentageTargetLayout;
      TextInputLayout upPercentageTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (upPercentageTargetLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the order of arguments must
      // match the constructor's parameter list one for one.
      return new FragmentAlertSetupBinding((ScrollView) rootView, alertConditionLabel,
          alertHistoryCard, alertHistoryRecyclerView, alertHistoryTitle, alertSetupChart,
          alertSetupProgressBar, backButton, downPercentageSymbolTextView,
          downPercentageTargetEditText, downPercentageTargetLayout, movingAverageExplanation,
          movingAverageLabel, movingAverageSwitch, noHistoryTextView, recommendedSignalsCard,
          recommendedSignalsTitle, saveAlertButton, setupTitleTextView, upPercentageSymbolTextView,
          upPercentageTargetEditText, upPercentageTargetLayout);
    }
    // Converts the numeric id into its full resource name in package:type/entry form; for example
    // a missing back button produces a message ending in :id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout without any required view is rejected before a
    // fragment can touch a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
