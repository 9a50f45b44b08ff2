/*
 * Wraps the inflated fragment_login layout, whose root is a ConstraintLayout. It holds typed
 * references to its nine child views, among them two TextInputLayouts, two TextInputEditTexts and
 * a Lottie animation view. Inflation always ends in bind. bind checks each id in order and returns
 * an instance only when all nine were found; otherwise it throws with the first missing id's
 * resource name.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarizo.rjcrptoalert.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. It is a ConstraintLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createAccountTextView;

  /**
   * emailEditText and emailLayout are found by separate ids, and bind does not derive one from the
   * other. Each must carry its own id in the layout, as must passwordEditText and passwordLayout.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final LottieAnimationView loginAnimationView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Private, so the only way to build an instance is bind, after every view has been checked for
   * null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createAccountTextView, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailLayout, @NonNull TextView forgotPasswordTextView,
      @NonNull LottieAnimationView loginAnimationView, @NonNull Button loginButton,
      @NonNull ProgressBar loginProgressBar, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.createAccountTextView = createAccountTextView;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.loginAnimationView = loginAnimationView;
    this.loginButton = loginButton;
    this.loginProgressBar = loginProgressBar;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Returns the root passed to bind, which is the view to add to the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in this call so that root stays the layout's own root. When attachToParent
    // is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw after the block.
    missingId: {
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

      // emailLayout is checked after emailEditText, so a layout lacking both reports
      // emailEditText.
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.loginAnimationView;
      // The lookup result is cast at assignment, so a view of another class under this id gives
      // ClassCastException, not the missing-view message.
      LottieAnimationView loginAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loginAnimationView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, createAccountTextView,
          emailEditText, emailLayout, forgotPasswordTextView, loginAnimationView, loginButton,
          loginProgressBar, passwordEditText, passwordLayout);
    }
    // The resource name, of the form package:id/entry, identifies which of the nine views was
    // absent. The NullPointerException ensures no binding with a null field is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
