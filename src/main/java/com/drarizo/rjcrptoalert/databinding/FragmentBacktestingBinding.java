/*
 * Wraps the inflated fragment_backtesting layout, whose root is a ScrollView, and holds one typed
 * reference to each of sixteen child views so callers need no id lookups of their own. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds every required child
 * by id in a fixed order and only then builds the instance through the private constructor. If any
 * child is absent, bind throws instead of returning a partial object, so every public field of a
 * returned instance is set.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.drarizo.rjcrptoalert.R;

public final class FragmentBacktestingBinding implements ViewBinding {
  /**
   * The root of the layout, kept private and reached only through getRoot. Its type is fixed
   * because bind casts the root view to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below points at the descendant of rootView whose id has the same name, as
   * found in bind. Callers can read and change these views but cannot reassign the fields.
   */
  @NonNull
  public final TextView backtestingHeaderTitle;

  @NonNull
  public final ProgressBar backtestingProgressBar;

  @NonNull
  public final TextInputEditText commissionEditText;

  @NonNull
  public final AutoCompleteTextView cryptoAutoCompleteTextView;

  @NonNull
  public final TextInputEditText initialBalanceEditText;

  @NonNull
  public final TextView resultFinalBalance;

  @NonNull
  public final TextView resultInitialBalance;

  @NonNull
  public final TextView resultMaxDrawdown;

  @NonNull
  public final TextView resultTotalProfitLoss;

  @NonNull
  public final TextView resultTotalTrades;

  @NonNull
  public final TextView resultWinRate;

  @NonNull
  public final MaterialCardView resultsCard;

  @NonNull
  public final MaterialCardView settingsCard;

  @NonNull
  public final Button startSimulationButton;

  @NonNull
  public final TextInputEditText stopLossEditText;

  @NonNull
  public final TextInputEditText takeProfitEditText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentBacktestingBinding(@NonNull ScrollView rootView,
      @NonNull TextView backtestingHeaderTitle, @NonNull ProgressBar backtestingProgressBar,
      @NonNull TextInputEditText commissionEditText,
      @NonNull AutoCompleteTextView cryptoAutoCompleteTextView,
      @NonNull TextInputEditText initialBalanceEditText, @NonNull TextView resultFinalBalance,
      @NonNull TextView resultInitialBalance, @NonNull TextView resultMaxDrawdown,
      @NonNull TextView resultTotalProfitLoss, @NonNull TextView resultTotalTrades,
      @NonNull TextView resultWinRate, @NonNull MaterialCardView resultsCard,
      @NonNull MaterialCardView settingsCard, @NonNull Button startSimulationButton,
      @NonNull TextInputEditText stopLossEditText, @NonNull TextInputEditText takeProfitEditText) {
    this.rootView = rootView;
    this.backtestingHeaderTitle = backtestingHeaderTitle;
    this.backtestingProgressBar = backtestingProgressBar;
    this.commissionEditText = commissionEditText;
    this.cryptoAutoCompleteTextView = cryptoAutoCompleteTextView;
    this.initialBalanceEditText = initialBalanceEditText;
    this.resultFinalBalance = resultFinalBalance;
    this.resultInitialBalance = resultInitialBalance;
    this.resultMaxDrawdown = resultMaxDrawdown;
    this.resultTotalProfitLoss = resultTotalProfitLoss;
    this.resultTotalTrades = resultTotalTrades;
    this.resultWinRate = resultWinRate;
    this.resultsCard = resultsCard;
    this.settingsCard = settingsCard;
    this.startSimulationButton = startSimulationButton;
    this.stopLossEditText = stopLossEditText;
    this.takeProfitEditText = takeProfitEditText;
  }

  /**
   * Meets the ViewBinding contract by returning the same ScrollView that bind received, which is
   * the view to place in the hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not resolved
   * against any container. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBacktestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBacktestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call, so inflate returns the layout's own root rather than
    // the parent. Passing parent still lets the root take layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_backtesting, parent, false);
    // Attaches by hand afterwards, so root stays the layout root that bind expects. A true
    // attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. ViewBindings.findChildViewById searches the
   * descendants of rootView for each id, in the order written below.
   */
  @NonNull
  public static FragmentBacktestingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it. Reaching
    // the return inside means all sixteen views were found.
    missingId: {
      // The lookup order decides which id is reported. If both resultWinRate and
      // takeProfitEditText were missing, the search stops at resultWinRate and the message names
      // only that one.
      id = R.id.backtestingHeaderTitle;
      TextView backtestingHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (backtestingHeaderTitle == null) {
        break missingId;
      }

      id = R.id.backtestingProgressBar;
      ProgressBar backtestingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (backtestingProgressBar == null) {
        break missingId;
      }

      id = R.id.commissionEditText;
      TextInputEditText commissionEditText = ViewBindings.findChildViewById(rootView, id);
      if (commissionEditText == null) {
        break missingId;
      }

      id = R.id.cryptoAutoCompleteTextView;
      AutoCompleteTextView cryptoAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.initialBalanceEditText;
      TextInputEditText initialBalanceEditText = ViewBindings.findChildViewById(rootView, id);
      if (initialBalanceEditText == null) {
        break missingId;
      }

      id = R.id.resultFinalBalance;
      TextView resultFinalBalance = ViewBindings.findChildViewById(rootView, id);
      if (resultFinalBalance == null) {
        break missingId;
      }

      id = R.id.resultInitialBalance;
      TextView resultInitialBalance = ViewBindings.findChildViewById(rootView, id);
      if (resultInitialBalance == null) {
        break missingId;
      }

      id = R.id.resultMaxDrawdown;
      TextView resultMaxDrawdown = ViewBindings.findChildViewById(rootView, id);
      if (resultMaxDrawdown == null) {
        break missingId;
      }

      id = R.id.resultTotalProfitLoss;
      TextView resultTotalProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (resultTotalProfitLoss == null) {
        break missingId;
      }

      id = R.id.resultTotalTrades;
      TextView resultTotalTrades = ViewBindings.findChildViewById(rootView, id);
      if (resultTotalTrades == null) {
        break missingId;
      }

      id = R.id.resultWinRate;
      TextView resultWinRate = ViewBindings.findChildViewById(rootView, id);
      if (resultWinRate == null) {
        break missingId;
      }

      id = R.id.resultsCard;
      MaterialCardView resultsCard = ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      id = R.id.settingsCard;
      MaterialCardView settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCard == null) {
        break missingId;
      }

      id = R.id.startSimulationButton;
      Button startSimulationButton = ViewBindings.findChildViewById(rootView, id);
      if (startSimulationButton == null) {
        break missingId;
      }

      id = R.id.stopLossEditText;
      TextInputEditText stopLossEditText = ViewBindings.findChildViewById(rootView, id);
      if (stopLossEditText == null) {
        break missingId;
      }

      id = R.id.takeProfitEditText;
      TextInputEditText takeProfitEditText = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound layout's root is not a ScrollView.
      return new FragmentBacktestingBinding((ScrollView) rootView, backtestingHeaderTitle,
          backtestingProgressBar, commissionEditText, cryptoAutoCompleteTextView,
          initialBalanceEditText, resultFinalBalance, resultInitialBalance, resultMaxDrawdown,
          resultTotalProfitLoss, resultTotalTrades, resultWinRate, resultsCard, settingsCard,
          startSimulationButton, stopLossEditText, takeProfitEditText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
