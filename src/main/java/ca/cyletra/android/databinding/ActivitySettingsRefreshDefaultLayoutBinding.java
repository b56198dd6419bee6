/*
 * Gives typed, non-null access to the views of the activity_settings_refresh_default_layout
 * resource, whose root is a LinearLayout. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated root straight to bind. bind
 * looks each id up under the root and stops at the first one it cannot find. Only when all are
 * present does it pass the views to the private constructor, which stores them in final fields.
 * The binding holds no other state and changes no view; it only keeps references to them.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

/**
 * Instances exist only through bind, so a binding never holds a half-filled set of views. Every
 * field refers into one view tree, so keeping a binding reachable keeps that whole tree reachable
 * too. A holder that lives longer than the views should drop its binding reference when the views
 * go away.
 */
public final class ActivitySettingsRefreshDefaultLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, already cast to LinearLayout. It is private and exposed only through
   * getRoot, unlike the child views, which are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCbcNews;

  @NonNull
  public final ConstraintLayout aboutCbcNewsContainer;

  @NonNull
  public final ImageView aboutCbcNewsRightArrow;

  @NonNull
  public final TextView accessibility;

  @NonNull
  public final ConstraintLayout accessibilityContainer;

  @NonNull
  public final ImageView accessibilityRightArrow;

  /**
   * Declared as FrameLayout, so bind accepts only a FrameLayout or a subclass of it under this id.
   * Any other view class there fails the implicit cast inside bind.
   */
  @NonNull
  public final FrameLayout accountFrameLayout;

  @NonNull
  public final TextView accountLabel;

  /**
   * Typed as plain View, so any view class under this id passes bind. Only the View API is
   * available on it without a further cast.
   */
  @NonNull
  public final View accountLine;

  @NonNull
  public final ConstraintLayout audioPlaybackContainer;

  /**
   * SwitchCompat comes from AppCompat and does not extend the platform android.widget.Switch. A
   * layout that places a platform Switch under this id therefore fails in bind with a
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final SwitchCompat audioPlaybackSwitch;

  @NonNull
  public final TextView audioPlaybackSwitchLabel;

  @NonNull
  public final TextView audioPlaybackSwitchSubtitle;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final TextView cbcAccountSettingsLabel;

  @NonNull
  public final SwitchCompat compactSwitch;

  @NonNull
  public final ConstraintLayout compactSwitchContainer;

  @NonNull
  public final TextView compactSwitchLabel;

  @NonNull
  public final TextView compactSwitchSubtitle;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView correctionsClarifications;

  @NonNull
  public final ConstraintLayout correctionsClarificationsContainer;

  @NonNull
  public final ImageView correctionsClarificationsRightArrow;

  @NonNull
  public final TextView customizeThemeLabel;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final ConstraintLayout deleteAccountContainer;

  @NonNull
  public final ImageView deleteAccountRightChevron;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final TextView generalLabel;

  @NonNull
  public final CustomFontTextView headline;

  @NonNull
  public final ConstraintLayout inAppUpdateContainer;

  @NonNull
  public final SwitchCompat inAppUpdateSwitch;

  @NonNull
  public final TextView inAppUpdateSwitchLabel;

  @NonNull
  public final TextView inAppUpdateSwitchSubtitle;

  @NonNull
  public final TextView initialsLabel;

  @NonNull
  public final ConstraintLayout internalModeContainer;

  @NonNull
  public final TextView internalModeLabel;

  @NonNull
  public final TextView journalisticPractices;

  @NonNull
  public final ConstraintLayout journalisticPracticesContainer;

  @NonNull
  public final ImageView journalisticPracticesRightArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final TextView manageCbcProfileButton;

  @NonNull
  public final ConstraintLayout manageCbcProfileContainer;

  @NonNull
  public final ImageView manageProfileExternalLink;

  @NonNull
  public final TextView mediaPlayerPreferenceLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * Like the other SwitchCompat fields, only the reference is kept here. Its checked state is
   * neither read nor set by the binding, so callers restore it and attach listeners themselves.
   */
  @NonNull
  public final SwitchCompat personalizedNotificationsSwitch;

  @NonNull
  public final ConstraintLayout phoneStyleContainer;

  @NonNull
  public final TextView phoneStyleLabel;

  @NonNull
  public final TextView phoneStyleSubtitle;

  @NonNull
  public final SwitchCompat phoneStyleSwitch;

  @NonNull
  public final TextView politicalAdsRegistry;

  @NonNull
  public final ConstraintLayout politicalAdsRegistryContainer;

  @NonNull
  public final ImageView politicalAdsRegistryRightArrow;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final TextView privacyNotice;

  @NonNull
  public final ConstraintLayout privacyNoticeContainer;

  @NonNull
  public final ImageView privacyNoticeRightArrow;

  @NonNull
  public final TextView privacyPreference;

  @NonNull
  public final ImageView privacyPreferenceRightArrow;

  @NonNull
  public final ConstraintLayout privacyPreferencesContainer;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView prsonalizedNotificationsLabel;

  @NonNull
  public final TextView sampleText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sendUsFeedback;

  @NonNull
  public final ImageView sendUsFeedbackRightArrow;

  @NonNull
  public final TextView settingsActivityAppBarTitle;

  @NonNull
  public final ImageView settingsActivityCloseButton;

  /**
   * Found by id below the root. It cannot be the root object itself, because the root is a
   * LinearLayout and this is a ConstraintLayout, so getRoot and this field always return different
   * views.
   */
  @NonNull
  public final ConstraintLayout settingsRootContainer;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final ConstraintLayout signOutContainer;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final SwitchCompat swipeSwitch;

  @NonNull
  public final ConstraintLayout swipeSwitchContainer;

  @NonNull
  public final TextView swipeSwitchLabel;

  @NonNull
  public final TextView swipeSwitchSubtitle;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final ConstraintLayout termsOfUseContainer;

  @NonNull
  public final ImageView termsOfUseRightArrow;

  @NonNull
  public final ConstraintLayout textSizeSettingsContainer;

  @NonNull
  public final SwitchCompat textSizeSwitch;

  @NonNull
  public final ConstraintLayout textSizeSwitchContainer;

  @NonNull
  public final TextView textSizeSwitchLabel;

  @NonNull
  public final TextView textSizeSwitchSubtitle;

  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final ConstraintLayout themeSwitchContainer;

  @NonNull
  public final TextView themeSwitchLabel;

  @NonNull
  public final TextView themeSwitchSubtitle;

  @NonNull
  public final Toolbar toolbarSettings;

  @NonNull
  public final TextView updatePreferenceLabel;

  /**
   * Another plain View, like accountLine and viewLine, so the binding places no class requirement
   * on it beyond existing.
   */
  @NonNull
  public final View updatePreferenceLine;

  @NonNull
  public final TextView userId;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance. Every parameter is positional and many
   * share a type, such as TextView or ConstraintLayout. Swapping two same-typed arguments here, or
   * in the call at the end of bind, still compiles but binds the wrong views. This parameter list
   * and that call must keep exactly the same order.
   */
  private ActivitySettingsRefreshDefaultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutCbcNews, @NonNull ConstraintLayout aboutCbcNewsContainer,
      @NonNull ImageView aboutCbcNewsRightArrow, @NonNull TextView accessibility,
      @NonNull ConstraintLayout accessibilityContainer, @NonNull ImageView accessibilityRightArrow,
      @NonNull FrameLayout accountFrameLayout, @NonNull TextView accountLabel,
      @NonNull View accountLine, @NonNull ConstraintLayout audioPlaybackContainer,
      @NonNull SwitchCompat audioPlaybackSwitch, @NonNull TextView audioPlaybackSwitchLabel,
      @NonNull TextView audioPlaybackSwitchSubtitle, @NonNull TextView bigText,
      @NonNull TextView cbcAccountSettingsLabel, @NonNull SwitchCompat compactSwitch,
      @NonNull ConstraintLayout compactSwitchContainer, @NonNull TextView compactSwitchLabel,
      @NonNull TextView compactSwitchSubtitle, @NonNull TextView copyrightText,
      @NonNull TextView correctionsClarifications,
      @NonNull ConstraintLayout correctionsClarificationsContainer,
      @NonNull ImageView correctionsClarificationsRightArrow, @NonNull TextView customizeThemeLabel,
      @NonNull TextView deleteAccountButton, @NonNull ConstraintLayout deleteAccountContainer,
      @NonNull ImageView deleteAccountRightChevron, @NonNull TextView emailLabel,
      @NonNull ConstraintLayout feedbackContainer, @NonNull TextView generalLabel,
      @NonNull CustomFontTextView headline, @NonNull ConstraintLayout inAppUpdateContainer,
      @NonNull SwitchCompat inAppUpdateSwitch, @NonNull TextView inAppUpdateSwitchLabel,
      @NonNull TextView inAppUpdateSwitchSubtitle, @NonNull TextView initialsLabel,
      @NonNull ConstraintLayout internalModeContainer, @NonNull TextView internalModeLabel,
      @NonNull TextView journalisticPractices,
      @NonNull ConstraintLayout journalisticPracticesContainer,
      @NonNull ImageView journalisticPracticesRightArrow, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull TextView manageCbcProfileButton, @NonNull ConstraintLayout manageCbcProfileContainer,
      @NonNull ImageView manageProfileExternalLink, @NonNull TextView mediaPlayerPreferenceLabel,
      @NonNull TextView nameLabel, @NonNull SwitchCompat personalizedNotificationsSwitch,
      @NonNull ConstraintLayout phoneStyleContainer, @NonNull TextView phoneStyleLabel,
      @NonNull TextView phoneStyleSubtitle, @NonNull SwitchCompat phoneStyleSwitch,
      @NonNull TextView politicalAdsRegistry,
      @NonNull ConstraintLayout politicalAdsRegistryContainer,
      @NonNull ImageView politicalAdsRegistryRightArrow, @NonNull TextView privacyLabel,
      @NonNull TextView privacyNotice, @NonNull ConstraintLayout privacyNoticeContainer,
      @NonNull ImageView privacyNoticeRightArrow, @NonNull TextView privacyPreference,
      @NonNull ImageView privacyPreferenceRightArrow,
      @NonNull ConstraintLayout privacyPreferencesContainer,
      @NonNull ConstraintLayout profileLayout, @NonNull TextView prsonalizedNotificationsLabel,
      @NonNull TextView sampleText, @NonNull SeekBar seekBar, @NonNull TextView sendUsFeedback,
      @NonNull ImageView sendUsFeedbackRightArrow, @NonNull TextView settingsActivityAppBarTitle,
      @NonNull ImageView settingsActivityCloseButton,
      @NonNull ConstraintLayout settingsRootContainer, @NonNull Button signInButton,
      @NonNull TextView signOutButton, @NonNull ConstraintLayout signOutContainer,
      @NonNull TextView smallText, @NonNull SwitchCompat swipeSwitch,
      @NonNull ConstraintLayout swipeSwitchContainer, @NonNull TextView swipeSwitchLabel,
      @NonNull TextView swipeSwitchSubtitle, @NonNull TextView termsOfUse,
      @NonNull ConstraintLayout termsOfUseContainer, @NonNull ImageView termsOfUseRightArrow,
      @NonNull ConstraintLayout textSizeSettingsContainer, @NonNull SwitchCompat textSizeSwitch,
      @NonNull ConstraintLayout textSizeSwitchContainer, @NonNull TextView textSizeSwitchLabel,
      @NonNull TextView textSizeSwitchSubtitle, @NonNull SwitchCompat themeSwitch,
      @NonNull ConstraintLayout themeSwitchContainer, @NonNull TextView themeSwitchLabel,
      @NonNull TextView themeSwitchSubtitle, @NonNull Toolbar toolbarSettings,
      @NonNull TextView updatePreferenceLabel, @NonNull View updatePreferenceLine,
      @NonNull TextView userId, @NonNull View viewLine) {
    // Each parameter goes into the field of the same name. Nothing is checked here because bind
    // has already rejected nulls, and no view is altered.
    this.rootView = rootView;
    this.aboutCbcNews = aboutCbcNews;
    this.aboutCbcNewsContainer = aboutCbcNewsContainer;
    this.aboutCbcNewsRightArrow = aboutCbcNewsRightArrow;
    this.accessibility = accessibility;
    this.accessibilityContainer = accessibilityContainer;
    this.accessibilityRightArrow = accessibilityRightArrow;
    this.accountFrameLayout = accountFrameLayout;
    this.accountLabel = accountLabel;
    this.accountLine = accountLine;
    this.audioPlaybackContainer = audioPlaybackContainer;
    this.audioPlaybackSwitch = audioPlaybackSwitch;
    this.audioPlaybackSwitchLabel = audioPlaybackSwitchLabel;
    this.audioPlaybackSwitchSubtitle = audioPlaybackSwitchSubtitle;
    this.bigText = bigText;
    this.cbcAccountSettingsLabel = cbcAccountSettingsLabel;
    this.compactSwitch = compactSwitch;
    this.compactSwitchContainer = compactSwitchContainer;
    this.compactSwitchLabel = compactSwitchLabel;
    this.compactSwitchSubtitle = compactSwitchSubtitle;
    this.copyrightText = copyrightText;
    this.correctionsClarifications = correctionsClarifications;
    this.correctionsClarificationsContainer = correctionsClarificationsContainer;
    this.correctionsClarificationsRightArrow = correctionsClarificationsRightArrow;
    this.customizeThemeLabel = customizeThemeLabel;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountContainer = deleteAccountContainer;
    this.deleteAccountRightChevron = deleteAccountRightChevron;
    this.emailLabel = emailLabel;
    this.feedbackContainer = feedbackContainer;
    this.generalLabel = generalLabel;
    this.headline = headline;
    this.inAppUpdateContainer = inAppUpdateContainer;
    this.inAppUpdateSwitch = inAppUpdateSwitch;
    this.inAppUpdateSwitchLabel = inAppUpdateSwitchLabel;
    this.inAppUpdateSwitchSubtitle = inAppUpdateSwitchSubtitle;
    this.initialsLabel = initialsLabel;
    this.internalModeContainer = internalModeContainer;
    this.internalModeLabel = internalModeLabel;
    this.journalisticPractices = journalisticPractices;
    this.journalisticPracticesContainer = journalisticPracticesContainer;
    this.journalisticPracticesRightArrow = journalisticPracticesRightArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.manageCbcProfileButton = manageCbcProfileButton;
    this.manageCbcProfileContainer = manageCbcProfileContainer;
    this.manageProfileExternalLink = manageProfileExternalLink;
    this.mediaPlayerPreferenceLabel = mediaPlayerPreferenceLabel;
    this.nameLabel = nameLabel;
    this.personalizedNotificationsSwitch = personalizedNotificationsSwitch;
    this.phoneStyleContainer = phoneStyleContainer;
    this.phoneStyleLabel = phoneStyleLabel;
    this.phoneStyleSubtitle = phoneStyleSubtitle;
    this.phoneStyleSwitch = phoneStyleSwitch;
    this.politicalAdsRegistry = politicalAdsRegistry;
    this.politicalAdsRegistryContainer = politicalAdsRegistryContainer;
    this.politicalAdsRegistryRightArrow = politicalAdsRegistryRightArrow;
    this.privacyLabel = privacyLabel;
    this.privacyNotice = privacyNotice;
    this.privacyNoticeContainer = privacyNoticeContainer;
    this.privacyNoticeRightArrow = privacyNoticeRightArrow;
    this.privacyPreference = privacyPreference;
    this.privacyPreferenceRightArrow = privacyPreferenceRightArrow;
    this.privacyPreferencesContainer = privacyPreferencesContainer;
    this.profileLayout = profileLayout;
    this.prsonalizedNotificationsLabel = prsonalizedNotificationsLabel;
    this.sampleText = sampleText;
    this.seekBar = seekBar;
    this.sendUsFeedback = sendUsFeedback;
    this.sendUsFeedbackRightArrow = sendUsFeedbackRightArrow;
    this.settingsActivityAppBarTitle = settingsActivityAppBarTitle;
    this.settingsActivityCloseButton = settingsActivityCloseButton;
    this.settingsRootContainer = settingsRootContainer;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.signOutContainer = signOutContainer;
    this.smallText = smallText;
    this.swipeSwitch = swipeSwitch;
    this.swipeSwitchContainer = swipeSwitchContainer;
    this.swipeSwitchLabel = swipeSwitchLabel;
    this.swipeSwitchSubtitle = swipeSwitchSubtitle;
    this.termsOfUse = termsOfUse;
    this.termsOfUseContainer = termsOfUseContainer;
    this.termsOfUseRightArrow = termsOfUseRightArrow;
    this.textSizeSettingsContainer = textSizeSettingsContainer;
    this.textSizeSwitch = textSizeSwitch;
    this.textSizeSwitchContainer = textSizeSwitchContainer;
    this.textSizeSwitchLabel = textSizeSwitchLabel;
    this.textSizeSwitchSubtitle = textSizeSwitchSubtitle;
    this.themeSwitch = themeSwitch;
    this.themeSwitchContainer = themeSwitchContainer;
    this.themeSwitchLabel = themeSwitchLabel;
    this.themeSwitchSubtitle = themeSwitchSubtitle;
    this.toolbarSettings = toolbarSettings;
    this.updatePreferenceLabel = updatePreferenceLabel;
    this.updatePreferenceLine = updatePreferenceLine;
    this.userId = userId;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which Java allows as a
   * covariant override. Callers get the root's concrete type without casting, while code that sees
   * only ViewBinding still gets a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, so getRoot() is identical to the view passed in.
    return rootView;
  }

  /**
   * Convenience form for when there is no parent. It inflates without a parent and attaches
   * nothing, so the caller must place the returned root, for example with
   * Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the root, so the root
    // element's layout_width and layout_height are not applied until it is added to a container
    // that supplies its own. Passing false keeps the null parent away from the addView call, which
    // would dereference it.
    return inflate(inflater, null, false);
  }

  /**
   * Main inflate path. parent may be null only when attachToParent is false, because the attach
   * step calls a method on it.
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so it can build the root's
    // LayoutParams from the layout's layout_ attributes. With attachToRoot true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then search the wrong view. Attaching by hand afterward keeps root equal to the layout root.
    View root = inflater.inflate(R.layout.activity_settings_refresh_default_layout, parent, false);
    // With attachToParent true and a null parent, the next line throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the exception leaves the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view whose tree contains all required ids and whose own class is LinearLayout. It
   * returns a fully populated binding or throws; it never returns null. Lookups run in the same
   * ascending name order as the fields, with uppercase letters sorting before lowercase, and stop
   * at the first failure, so only the first missing view in that order is reported. Example: with
   * both aboutCbcNews and viewLine absent, the message names aboutCbcNews; once that is restored,
   * the next call reports viewLine.
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup jump with break missingId past the return to the
    // error code after the block. The label and the String missingId below share a name without
    // clashing, because Java keeps labels in a separate namespace from variables.
    missingId: {
      // findChildViewById is generic in its return type, so assigning its result to a typed local
      // inserts a cast. If the layout has a view of an incompatible class under this id, that cast
      // throws ClassCastException at the assignment, before the null check can report a missing
      // view.
      id = R.id.aboutCbcNews;
      TextView aboutCbcNews = ViewBindings.findChildViewById(rootView, id);
      if (aboutCbcNews == null) {
        break missingId;
      }

      // A new lookup added without its own id assignment would still work when the view exists,
      // but on failure the message would name the previous id instead of the missing one.
      id = R.id.aboutCbcNewsContainer;
      ConstraintLayout aboutCbcNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutCbcNewsContainer == null) {
        break missingId;
      }

      id = R.id.aboutCbcNewsRightArrow;
      ImageView aboutCbcNewsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutCbcNewsRightArrow == null) {
        break missingId;
      }

      id = R.id.accessibility;
      TextView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.accessibilityContainer;
      ConstraintLayout accessibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityContainer == null) {
        break missingId;
      }

      id = R.id.accessibilityRightArrow;
      ImageView accessibilityRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityRightArrow == null) {
        break missingId;
      }

      id = R.id.accountFrameLayout;
      FrameLayout accountFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountFrameLayout == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountLine;
      View accountLine = ViewBindings.findChildViewById(rootView, id);
      if (accountLine == null) {
        break missingId;
      }

      id = R.id.audioPlaybackContainer;
      ConstraintLayout audioPlaybackContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackContainer == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitch;
      SwitchCompat audioPlaybackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitch == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitchLabel;
      TextView audioPlaybackSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitchLabel == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitchSubtitle;
      TextView audioPlaybackSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.bigText;
      TextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.cbcAccountSettingsLabel;
      TextView cbcAccountSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbcAccountSettingsLabel == null) {
        break missingId;
      }

      id = R.id.compactSwitch;
      SwitchCompat compactSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitch == null) {
        break missingId;
      }

      id = R.id.compactSwitchContainer;
      ConstraintLayout compactSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitchContainer == null) {
        break missingId;
      }

      id = R.id.compactSwitchLabel;
      TextView compactSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitchLabel == null) {
        break missingId;
      }

      id = R.id.compactSwitchSubtitle;
      TextView compactSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.correctionsClarifications;
      TextView correctionsClarifications = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarifications == null) {
        break missingId;
      }

      id = R.id.correctionsClarificationsContainer;
      ConstraintLayout correctionsClarificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarificationsContainer == null) {
        break missingId;
      }

      id = R.id.correctionsClarificationsRightArrow;
      ImageView correctionsClarificationsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarificationsRightArrow == null) {
        break missingId;
      }

      id = R.id.customizeThemeLabel;
      TextView customizeThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizeThemeLabel == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountContainer;
      ConstraintLayout deleteAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountRightChevron;
      ImageView deleteAccountRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRightChevron == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      ConstraintLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.generalLabel;
      TextView generalLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalLabel == null) {
        break missingId;
      }

      id = R.id.headline;
      // headline is the one lookup that requires the project class CustomFontTextView. A plain
      // TextView under R.id.headline fails here with ClassCastException rather than being reported
      // as missing.
      CustomFontTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.inAppUpdateContainer;
      ConstraintLayout inAppUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateContainer == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitch;
      SwitchCompat inAppUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitchLabel;
      TextView inAppUpdateSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitchLabel == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitchSubtitle;
      TextView inAppUpdateSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.initialsLabel;
      TextView initialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (initialsLabel == null) {
        break missingId;
      }

      id = R.id.internalModeContainer;
      ConstraintLayout internalModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (internalModeContainer == null) {
        break missingId;
      }

      id = R.id.internalModeLabel;
      TextView internalModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (internalModeLabel == null) {
        break missingId;
      }

      id = R.id.journalisticPractices;
      TextView journalisticPractices = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPractices == null) {
        break missingId;
      }

      id = R.id.journalisticPracticesContainer;
      ConstraintLayout journalisticPracticesContainer = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPracticesContainer == null) {
        break missingId;
      }

      id = R.id.journalisticPracticesRightArrow;
      ImageView journalisticPracticesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPracticesRightArrow == null) {
        break missingId;
      }

      // line1 to line5 are looked up as plain View, so these five steps only check that each id is
      // present; any view class under them passes.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.manageCbcProfileButton;
      TextView manageCbcProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (manageCbcProfileButton == null) {
        break missingId;
      }

      id = R.id.manageCbcProfileContainer;
      ConstraintLayout manageCbcProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageCbcProfileContainer == null) {
        break missingId;
      }

      id = R.id.manageProfileExternalLink;
      ImageView manageProfileExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (manageProfileExternalLink == null) {
        break missingId;
      }

      id = R.id.mediaPlayerPreferenceLabel;
      TextView mediaPlayerPreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerPreferenceLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.personalizedNotificationsSwitch;
      SwitchCompat personalizedNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalizedNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.phoneStyleContainer;
      ConstraintLayout phoneStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleContainer == null) {
        break missingId;
      }

      id = R.id.phoneStyleLabel;
      TextView phoneStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleLabel == null) {
        break missingId;
      }

      id = R.id.phoneStyleSubtitle;
      TextView phoneStyleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleSubtitle == null) {
        break missingId;
      }

      id = R.id.phoneStyleSwitch;
      SwitchCompat phoneStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleSwitch == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistry;
      TextView politicalAdsRegistry = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistry == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistryContainer;
      ConstraintLayout politicalAdsRegistryContainer = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistryContainer == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistryRightArrow;
      ImageView politicalAdsRegistryRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistryRightArrow == null) {
        break missingId;
      }

      id = R.id.privacyLabel;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.privacyNotice;
      TextView privacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (privacyNotice == null) {
        break missingId;
      }

      id = R.id.privacyNoticeContainer;
      ConstraintLayout privacyNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeContainer == null) {
        break missingId;
      }

      id = R.id.privacyNoticeRightArrow;
      ImageView privacyNoticeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeRightArrow == null) {
        break missingId;
      }

      id = R.id.privacyPreference;
      TextView privacyPreference = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreference == null) {
        break missingId;
      }

      id = R.id.privacyPreferenceRightArrow;
      ImageView privacyPreferenceRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferenceRightArrow == null) {
        break missingId;
      }

      id = R.id.privacyPreferencesContainer;
      ConstraintLayout privacyPreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferencesContainer == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.prsonalizedNotificationsLabel;
      TextView prsonalizedNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (prsonalizedNotificationsLabel == null) {
        break missingId;
      }

      id = R.id.sampleText;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sendUsFeedback;
      TextView sendUsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendUsFeedback == null) {
        break missingId;
      }

      id = R.id.sendUsFeedbackRightArrow;
      ImageView sendUsFeedbackRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendUsFeedbackRightArrow == null) {
        break missingId;
      }

      // These two ids, and toolbar_settings later, are snake_case while their locals and fields
      // are camelCase. The R.id constant, not the field name, decides which view is found, so
      // renaming the field alone changes nothing about the lookup.
      id = R.id.settings_activity_app_bar_title;
      TextView settingsActivityAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityAppBarTitle == null) {
        break missingId;
      }

      id = R.id.settings_activity_close_button;
      ImageView settingsActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityCloseButton == null) {
        break missingId;
      }

      id = R.id.settingsRootContainer;
      ConstraintLayout settingsRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsRootContainer == null) {
        break missingId;
      }

      id = R.id.signInButton;
      // signInButton is the only lookup typed as Button. signOutButton, deleteAccountButton and
      // manageCbcProfileButton are looked up as TextView, so those three ids also accept a Button,
      // since Button extends TextView. This one rejects a plain TextView.
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.signOutContainer;
      ConstraintLayout signOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.smallText;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.swipeSwitch;
      SwitchCompat swipeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitch == null) {
        break missingId;
      }

      id = R.id.swipeSwitchContainer;
      ConstraintLayout swipeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.swipeSwitchLabel;
      TextView swipeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.swipeSwitchSubtitle;
      TextView swipeSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.termsOfUseContainer;
      ConstraintLayout termsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseContainer == null) {
        break missingId;
      }

      id = R.id.termsOfUseRightArrow;
      ImageView termsOfUseRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseRightArrow == null) {
        break missingId;
      }

      id = R.id.textSizeSettingsContainer;
      ConstraintLayout textSizeSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingsContainer == null) {
        break missingId;
      }

      id = R.id.textSizeSwitch;
      SwitchCompat textSizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitch == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchContainer;
      ConstraintLayout textSizeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchLabel;
      TextView textSizeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchSubtitle;
      TextView textSizeSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.themeSwitch;
      SwitchCompat themeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.themeSwitchContainer;
      ConstraintLayout themeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.themeSwitchLabel;
      TextView themeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.themeSwitchSubtitle;
      TextView themeSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitchSubtitle == null) {
        break missingId;
      }

      // This is the AppCompat Toolbar, a separate class from android.widget.Toolbar. The view
      // under toolbar_settings must be the AppCompat one or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.toolbar_settings;
      Toolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      id = R.id.updatePreferenceLabel;
      TextView updatePreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatePreferenceLabel == null) {
        break missingId;
      }

      id = R.id.updatePreferenceLine;
      View updatePreferenceLine = ViewBindings.findChildViewById(rootView, id);
      if (updatePreferenceLine == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Last lookup. Falling through to the return below means every lookup found a view, so every
      // constructor argument is non-null.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all child lookups. A root of
      // another class with every child present throws ClassCastException at this point rather than
      // the missing-view exception. Arguments follow the constructor's parameter order exactly.
      return new ActivitySettingsRefreshDefaultLayoutBinding((LinearLayout) rootView, aboutCbcNews,
          aboutCbcNewsContainer, aboutCbcNewsRightArrow, accessibility, accessibilityContainer,
          accessibilityRightArrow, accountFrameLayout, accountLabel, accountLine,
          audioPlaybackContainer, audioPlaybackSwitch, audioPlaybackSwitchLabel,
          audioPlaybackSwitchSubtitle, bigText, cbcAccountSettingsLabel, compactSwitch,
          compactSwitchContainer, compactSwitchLabel, compactSwitchSubtitle, copyrightText,
          correctionsClarifications, correctionsClarificationsContainer,
          correctionsClarificationsRightArrow, customizeThemeLabel, deleteAccountButton,
          deleteAccountContainer, deleteAccountRightChevron, emailLabel, feedbackContainer,
          generalLabel, headline, inAppUpdateContainer, inAppUpdateSwitch, inAppUpdateSwitchLabel,
          inAppUpdateSwitchSubtitle, initialsLabel, internalModeContainer, internalModeLabel,
          journalisticPractices, journalisticPracticesContainer, journalisticPracticesRightArrow,
          line1, line2, line3, line4, line5, manageCbcProfileButton, manageCbcProfileContainer,
          manageProfileExternalLink, mediaPlayerPreferenceLabel, nameLabel,
          personalizedNotificationsSwitch, phoneStyleContainer, phoneStyleLabel, phoneStyleSubtitle,
          phoneStyleSwitch, politicalAdsRegistry, politicalAdsRegistryContainer,
          politicalAdsRegistryRightArrow, privacyLabel, privacyNotice, privacyNoticeContainer,
          privacyNoticeRightArrow, privacyPreference, privacyPreferenceRightArrow,
          privacyPreferencesContainer, profileLayout, prsonalizedNotificationsLabel, sampleText,
          seekBar, sendUsFeedback, sendUsFeedbackRightArrow, settingsActivityAppBarTitle,
          settingsActivityCloseButton, settingsRootContainer, signInButton, signOutButton,
          signOutContainer, smallText, swipeSwitch, swipeSwitchContainer, swipeSwitchLabel,
          swipeSwitchSubtitle, termsOfUse, termsOfUseContainer, termsOfUseRightArrow,
          textSizeSettingsContainer, textSizeSwitch, textSizeSwitchContainer, textSizeSwitchLabel,
          textSizeSwitchSubtitle, themeSwitch, themeSwitchContainer, themeSwitchLabel,
          themeSwitchSubtitle, toolbarSettings, updatePreferenceLabel, updatePreferenceLine, userId,
          viewLine);
    }
    // Reached only through a break, while id still holds the id of the lookup that returned null.
    // getResourceName turns it into the package:type/entry form, so a missing
    // aboutCbcNewsContainer gives a name ending in id/aboutCbcNewsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers of bind and of both
    // inflate methods never receive a partially bound result. The message is the fixed prefix
    // followed by the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
