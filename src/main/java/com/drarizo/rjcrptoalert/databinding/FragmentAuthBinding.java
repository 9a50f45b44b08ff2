/*
 * Binds the authentication screen layout to typed view references, among them several LinearLayout
 * panels, their buttons, two TextInputEditText fields and a Lottie animation view. inflate builds
 * R.layout.fragment_auth, and bind then looks up all nineteen required children in a fixed order
 * before handing them, with the root cast to FrameLayout, to the private constructor. bind throws
 * a NullPointerException naming the first id it does not find, so a built instance always has
 * every field set. Which panel is visible, and when, is not decided here; the binding only holds
 * the references.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.drarizo.rjcrptoalert.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Private and returned from getRoot typed as FrameLayout, so callers need no cast to use the
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and non-null once constructed, because bind breaks out before the
   * constructor whenever any lookup returns null.
   */
  @NonNull
  public final ImageButton authBackButton;

  @NonNull
  public final MaterialCardView authCard;

  @NonNull
  public final ProgressBar authProgressBar;

  @NonNull
  public final Button bannedRulesButton;

  @NonNull
  public final LinearLayout bannedStateLayout;

  @NonNull
  public final Button bannedSupportButton;

  @NonNull
  public final TextView createAccountTextView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final Button getActivationCodeButton;

  @NonNull
  public final LinearLayout licenseStateLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginStateLayout;

  @NonNull
  public final Button noAccountRegisterButton;

  @NonNull
  public final LinearLayout noAccountStateLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final LottieAnimationView successLottie;

  @NonNull
  public final LinearLayout successStateLayout;

  /**
   * Private; bind is the only shown caller, and it supplies the views in the same order as these
   * parameters.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageButton authBackButton,
      @NonNull MaterialCardView authCard, @NonNull ProgressBar authProgressBar,
      @NonNull Button bannedRulesButton, @NonNull LinearLayout bannedStateLayout,
      @NonNull Button bannedSupportButton, @NonNull TextView createAccountTextView,
      @NonNull TextInputEditText emailEditText, @NonNull TextView forgotPasswordTextView,
      @NonNull Button getActivationCodeButton, @NonNull LinearLayout licenseStateLayout,
      @NonNull Button loginButton, @NonNull LinearLayout loginStateLayout,
      @NonNull Button noAccountRegisterButton, @NonNull LinearLayout noAccountStateLayout,
      @NonNull TextInputEditText passwordEditText, @NonNull LinearLayout stateContainer,
      @NonNull LottieAnimationView successLottie, @NonNull LinearLayout successStateLayout) {
    this.rootView = rootView;
    this.authBackButton = authBackButton;
    this.authCard = authCard;
    this.authProgressBar = authProgressBar;
    this.bannedRulesButton = bannedRulesButton;
    this.bannedStateLayout = bannedStateLayout;
    this.bannedSupportButton = bannedSupportButton;
    this.createAccountTextView = createAccountTextView;
    this.emailEditText = emailEditText;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.getActivationCodeButton = getActivationCodeButton;
    this.licenseStateLayout = licenseStateLayout;
    this.loginButton = loginButton;
    this.loginStateLayout = loginStateLayout;
    this.noAccountRegisterButton = noAccountRegisterButton;
    this.noAccountStateLayout = noAccountStateLayout;
    this.passwordEditText = passwordEditText;
    this.stateContainer = stateContainer;
    this.successLottie = successLottie;
    this.successStateLayout = successStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Always the FrameLayout that bind was given, never re-inflated.
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the XML layout params on the root are not applied and the view stays
    // detached; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that it returns the layout root itself. If it were
    // true with a parent, inflate would return the parent, and bind would then search and cast the
    // parent.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated from this layout; lookups start beneath rootView, so the root's own
   * id plays no part in matching.
   */
  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a null lookup result jumps to the code after it, where id still holds the id
    // that failed, so the block either returns a full binding or falls through to the throw.
    missingId: {
      // Lookups run in this order and stop at the first miss. Example: if authBackButton, authCard
      // and authProgressBar are found but bannedRulesButton is absent, id is
      // R.id.bannedRulesButton at the break and the error names only that view.
      id = R.id.authBackButton;
      ImageButton authBackButton = ViewBindings.findChildViewById(rootView, id);
      if (authBackButton == null) {
        break missingId;
      }

      id = R.id.authCard;
      MaterialCardView authCard = ViewBindings.findChildViewById(rootView, id);
      if (authCard == null) {
        break missingId;
      }

      id = R.id.authProgressBar;
      ProgressBar authProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authProgressBar == null) {
        break missingId;
      }

      id = R.id.bannedRulesButton;
      Button bannedRulesButton = ViewBindings.findChildViewById(rootView, id);
      if (bannedRulesButton == null) {
        break missingId;
      }

      id = R.id.bannedStateLayout;
      LinearLayout bannedStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannedStateLayout == null) {
        break missingId;
      }

      id = R.id.bannedSupportButton;
      Button bannedSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (bannedSupportButton == null) {
        break missingId;
      }

      id = R.id.createAccountTextView;
      TextView createAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.getActivationCodeButton;
      Button getActivationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getActivationCodeButton == null) {
        break missingId;
      }

      id = R.id.licenseStateLayout;
      LinearLayout licenseStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseStateLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginStateLayout;
      LinearLayout loginStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginStateLayout == null) {
        break missingId;
      }

      id = R.id.noAccountRegisterButton;
      Button noAccountRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccountRegisterButton == null) {
        break missingId;
      }

      id = R.id.noAccountStateLayout;
      LinearLayout noAccountStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAccountStateLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.successLottie;
      // As with every lookup, the result is cast to the declared type at assignment, so a view
      // with this id that is not a LottieAnimationView throws ClassCastException rather than
      // taking the missing-id path.
      LottieAnimationView successLottie = ViewBindings.findChildViewById(rootView, id);
      if (successLottie == null) {
        break missingId;
      }

      id = R.id.successStateLayout;
      LinearLayout successStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (successStateLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; a root that is not a FrameLayout still
      // fails here with ClassCastException.
      return new FragmentAuthBinding((FrameLayout) rootView, authBackButton, authCard,
          authProgressBar, bannedRulesButton, bannedStateLayout, bannedSupportButton,
          createAccountTextView, emailEditText, forgotPasswordTextView, getActivationCodeButton,
          licenseStateLayout, loginButton, loginStateLayout, noAccountRegisterButton,
          noAccountStateLayout, passwordEditText, stateContainer, successLottie,
          successStateLayout);
    }
    // Resolves the failing id to its resource name in package:type/entry form, so the message ends
    // in something like :id/successLottie instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout missing any required auth view is caught before any field
    // is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
