/*
 * Registers Koin factories for display and video ads and for a listener of active ads, so each
 * injection gets a new instance.
 */
package ca.cyletra.android.data.di

import org.koin.dsl.module

object AdsModule {
    val ads = module {
        // The enable flag goes in as a function reference, so it is read on each call rather than
        // fixed when the ad is built.
        factory<Ad> {
            Aim(
                adTargetingProvider = getAdTargetingProvider(),
                enabledProvider = ConfigCatUtil::getAimEnabled,
                urlProvider = getAdUrlProvider(),
                context = get<CbcApplicationContext>().context,
            )
        }

        factory<VideoAd> {
            VideoAim(
                adTargetingProvider = getAdTargetingProvider(),
                enabledProvider = ConfigCatUtil::getAimEnabled,
                urlProvider = getAdUrlProvider(),
                context = get<CbcApplicationContext>().context,
            )
        }

        factory<AppActiveAdsListener> {
            // The lambda puts off reading Adverts.instance until the listener calls it.
            GeneralActiveAdsListener(
                retrieveData = { Adverts.instance },
                listenerNotifier = get<Notifier<AdsListener>>(),
            )
        }
    }
}
