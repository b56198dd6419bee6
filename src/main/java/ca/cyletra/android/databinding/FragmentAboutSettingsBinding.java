package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentAboutSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutActivityAppBarTitle;

  /**
   * ComposeView is the androidx Compose UI View that hosts composable content inside this classic
   * layout.
   */
  @NonNull
  public final ComposeView appVersionComposeView;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final LinearLayout layoutSettingsAbout;

  @NonNull
  public final TextView settingsAboutHelpFaq;

  @NonNull
  public final TextView settingsAboutPrivacyPolicy;

  @NonNull
  public final TextView settingsAboutToS;

  /**
   * Holds the result of ImageviewCloseButtonBinding.bind applied to the view found under
   * toolbar_buttons, not that view itself.
   */
  @NonNull
  public final ImageviewCloseButtonBinding toolbarButtons;

  @NonNull
  public final Toolbar toolbarSettings;

  private FragmentAboutSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutActivityAppBarTitle, @NonNull ComposeView appVersionComposeView,
      @NonNull TextView copyrightText, @NonNull LinearLayout layoutSettingsAbout,
      @NonNull TextView settingsAboutHelpFaq, @NonNull TextView settingsAboutPrivacyPolicy,
      @NonNull TextView settingsAboutToS, @NonNull ImageviewCloseButtonBinding toolbarButtons,
      @NonNull Toolbar toolbarSettings) {
    this.rootView = rootView;
    this.aboutActivityAppBarTitle = aboutActivityAppBarTitle;
    this.appVersionComposeView = appVersionComposeView;
    this.copyrightText = copyrightText;
    this.layoutSettingsAbout = layoutSettingsAbout;
    this.settingsAboutHelpFaq = settingsAboutHelpFaq;
    this.settingsAboutPrivacyPolicy = settingsAboutPrivacyPolicy;
    this.settingsAboutToS = settingsAboutToS;
    this.toolbarButtons = toolbarButtons;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If settings_about_ToS is absent after the six earlier
    // lookups succeed, id is R.id.settings_about_ToS when the block is left, and the message names
    // it.
    missingId: {
      id = R.id.about_activity_app_bar_title;
      TextView aboutActivityAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutActivityAppBarTitle == null) {
        break missingId;
      }

      id = R.id.app_version_compose_view;
      ComposeView appVersionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionComposeView == null) {
        break missingId;
      }

      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.layout_settings_about;
      LinearLayout layoutSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_about_help_faq;
      TextView settingsAboutHelpFaq = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutHelpFaq == null) {
        break missingId;
      }

      id = R.id.settings_about_privacy_policy;
      TextView settingsAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_about_ToS;
      TextView settingsAboutToS = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutToS == null) {
        break missingId;
      }

      id = R.id.toolbar_buttons;
      // Typed as a plain View because it is passed straight to ImageviewCloseButtonBinding.bind
      // instead of being stored.
      View toolbarButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtons == null) {
        break missingId;
      }
      // The nested bind runs before toolbar_settings is looked up. Any exception it raises is not
      // caught here, so it propagates unchanged instead of becoming the missing-id message.
      ImageviewCloseButtonBinding binding_toolbarButtons = ImageviewCloseButtonBinding.bind(toolbarButtons);

      id = R.id.toolbar_settings;
      Toolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine children have been resolved.
      return new FragmentAboutSettingsBinding((LinearLayout) rootView, aboutActivityAppBarTitle,
          appVersionComposeView, copyrightText, layoutSettingsAbout, settingsAboutHelpFaq,
          settingsAboutPrivacyPolicy, settingsAboutToS, binding_toolbarButtons, toolbarSettings);
    }
    // Reached only after a break. getResourceName gives the full package:id/name form of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
