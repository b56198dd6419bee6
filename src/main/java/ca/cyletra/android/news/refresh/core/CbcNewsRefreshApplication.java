/*
 * Sets up the news app process once at startup: it starts Koin, runs the base application setup,
 * then starts the Airship SDK, reads the dark-theme flag, configures Zendesk, initializes
 * interstitial ads and installs the themed content. Airship setup finishes in a callback that can
 * run later, and that callback is the only place that fills the uAirship field.
 * onApplicationResumed reads that field, so it identifies the stored user with Airship only after
 * the callback has run and only when a user ID is stored.
 */
package ca.cyletra.android.news.refresh.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;
import ca.cyletra.android.news.refresh.di.NewsKoinStarter;
import ca.cyletra.android.news.refresh.ui.NewsThemedContent;
import ca.cyletra.android.news.refresh.utils.CbcNotificationListener;
import ca.cyletra.android.news.refresh.widget.CbcNotificationProvider;
import ca.cyletra.android.utils.CbcSharedPreferences;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.InterstitialAdManager;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class CbcNewsRefreshApplication extends CbcApplication {

    /**
     * Stays null until the takeOff callback delivers the ready instance; onApplicationResumed
     * checks it before use.
     */
    private UAirship uAirship = null;

    static {
        /* Enable support for pre-22 vector drawables loading only for the compat approach */
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        // Koin starts before super.onCreate(), so its definitions exist before the base class
        // setup runs.
        NewsKoinStarter.start(this);

        super.onCreate();

        CbcNewsRefreshApplication application = this;
        // The ready callback may run after onCreate returns. Channel creation and the push
        // listener and provider setup therefore happen only once Airship is ready.
        UAirship.takeOff(this,
                airship -> {
                    uAirship = airship;
                    // Create a notification channel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = getString(R.string.custom_channel_id);
                        CharSequence name = getString(R.string.custom_channel_name);
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        NotificationChannel channel = new NotificationChannel(channelId,
                                name,
                                importance);

                        // Register the channel with the notification manager
                        NotificationManager notificationManager =
                                (NotificationManager) application.getSystemService(NOTIFICATION_SERVICE);
                        // Creating a channel whose ID already exists does not add a duplicate, so
                        // repeating this on each launch does not pile up channels.
                        notificationManager.createNotificationChannel(channel);
                    }

                    airship.getPushManager().setNotificationListener(new CbcNotificationListener(application));

                    // The configuration is built from the SDK's default properties and passed to
                    // the notification provider.
                    AirshipConfigOptions config = new AirshipConfigOptions.Builder()
                            .applyDefaultProperties(application).build();
                    airship.getPushManager().
                            setNotificationProvider(new CbcNotificationProvider(application,
                                    config));
                });

        // A missing key means light theme.
        boolean isDarkTheme = getSharedPreferences(getPackageName(), MODE_PRIVATE)
                .getBoolean(getString(R.string.key_dark_theme), false);
        // A global static flag, so code that reads CbcUtils sees the saved theme from startup on.
        CbcUtils.CURRENT_THEME_DARK = isDarkTheme;

        /* Zendesk */
        ZendeskConfig.INSTANCE.init(this,
                getString(R.string.zendesk_url),
                getString(R.string.zendesk_app_id),
                getString(R.string.zendesk_oauth_client_id));

        // An anonymous identity attaches no user details to Zendesk requests.
        Identity identity = new AnonymousIdentity.Builder().build();

        ZendeskConfig.INSTANCE.setIdentity(identity);

        InterstitialAdManager.initialize();
        // NewsThemedContent reads the preference on every call, so later theme changes reach it
        // without replacing it here.
        setThemedContent(new NewsThemedContent(CbcSharedPreferences.getInstance(this)));
    }

    @Override
    public void onApplicationResumed() {
        super.onApplicationResumed();

        CbcPreferenceManager preferenceManager = new CbcPreferenceManager(CbcNewsRefreshApplication.this);

        // Both guards are needed. Airship may not be ready on an early resume, and an empty ID
        // means there is no user to identify.
        if (uAirship != null && !preferenceManager.getUserId().isEmpty()) {
            //If we have a userId stored (from onboarding or a previous session) then we update that
            //as soon as the app resumes (either from background or from cold start)
            uAirship.getContact().identify(preferenceManager.getUserId());
        }
    }
}
