/*
 * Binds the fragment_settings layout, whose root is a ScrollView, to ten typed fields: nine
 * TextViews and one SwitchCompat. A caller gets an instance from either inflate overload, both of
 * which end in bind, or by passing an already inflated root straight to bind. bind resolves the
 * ten ids in a fixed order and builds the object only when none is missing; otherwise it stops at
 * the first gap and throws, so a half-filled binding is never returned.
 */
package com.drarizo.rjcrptoalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarizo.rjcrptoalert.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutAppButton;

  @NonNull
  public final TextView aboutUsButton;

  @NonNull
  public final TextView addApiButton;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final TextView followUsButton;

  @NonNull
  public final TextView licenseButton;

  @NonNull
  public final TextView otherAppsButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final TextView tutorialButton;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView aboutAppButton,
      @NonNull TextView aboutUsButton, @NonNull TextView addApiButton,
      @NonNull TextView appVersionTextView, @NonNull TextView followUsButton,
      @NonNull TextView licenseButton, @NonNull TextView otherAppsButton,
      @NonNull TextView privacyPolicyButton, @NonNull SwitchCompat themeSwitch,
      @NonNull TextView tutorialButton) {
    this.rootView = rootView;
    this.aboutAppButton = aboutAppButton;
    this.aboutUsButton = aboutUsButton;
    this.addApiButton = addApiButton;
    this.appVersionTextView = appVersionTextView;
    this.followUsButton = followUsButton;
    this.licenseButton = licenseButton;
    this.otherAppsButton = otherAppsButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.themeSwitch = themeSwitch;
    this.tutorialButton = tutorialButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params derived from a
    // parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching is left to
    // the branch below so the value handed to bind is the layout's root and not parent itself.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.aboutAppButton;
      // findChildViewById searches beneath rootView; on a miss the labeled break skips the
      // constructor call and jumps to the error path.
      TextView aboutAppButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppButton == null) {
        break missingId;
      }

      id = R.id.aboutUsButton;
      TextView aboutUsButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsButton == null) {
        break missingId;
      }

      id = R.id.addApiButton;
      TextView addApiButton = ViewBindings.findChildViewById(rootView, id);
      if (addApiButton == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.followUsButton;
      TextView followUsButton = ViewBindings.findChildViewById(rootView, id);
      if (followUsButton == null) {
        break missingId;
      }

      id = R.id.licenseButton;
      TextView licenseButton = ViewBindings.findChildViewById(rootView, id);
      if (licenseButton == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      TextView otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.themeSwitch;
      // The result is cast to SwitchCompat on assignment, so a view with this id but of another
      // type throws ClassCastException instead of counting as a miss.
      SwitchCompat themeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      TextView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root to be a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutAppButton, aboutUsButton,
          addApiButton, appVersionTextView, followUsButton, licenseButton, otherAppsButton,
          privacyPolicyButton, themeSwitch, tutorialButton);
    }
    // Example: if aboutAppButton through privacyPolicyButton are found but themeSwitch is not, id
    // still holds R.id.themeSwitch, and its name goes into the message; tutorialButton is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
