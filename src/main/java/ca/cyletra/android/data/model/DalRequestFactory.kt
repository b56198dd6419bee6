/*
 * Turns a Bundle of event values into a DalRequest. The static createDalRequest reads the "event"
 * key, and for "STARTED" also the "component" key, then builds a DalRequestFactory holding just
 * the suppliers that event needs. It then calls createDalRequestInternal, which asks each supplier
 * that is present to read its part from the same Bundle. Suppliers left unset give null fields in
 * the request, so the event table alone decides which sections a request carries. A new event type
 * needs its own branch, or the call throws.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

import ca.cyletra.android.data.entities.DalRequest

/**
 * Each supplier is optional and defaults to null, and a null supplier leaves the matching
 * DalRequest field null. The out-projected content, player and sponsor suppliers accept suppliers
 * of any subtype, including ones declared to return null.
 */
class DalRequestFactory(
    private val contentSupplier: DalSupplier<out Content?>? = null,
    private val appSupplier: DalSupplier<App>? = null,
    private val deviceSupplier: DalSupplier<Device>? = null,
    private val featureSupplier: DalSupplier<Feature>? = null,
    private val userSupplier: DalSupplier<User>? = null,
    private val referrerSupplier: DalSupplier<Referrer>? = null,
    private val sessionSupplier: DalSupplier<Session>? = null,
    private val playerSupplier: DalSupplier<out Player?>? = null,
    private val sponsorSupplier: DalSupplier<out Sponsor?>? = null
) {

    companion object {
        /**
         * Exposes createDalRequest as a static method to Java callers, so they need not go through
         * Companion.
         */
        @JvmStatic
        fun createDalRequest(values: Bundle): DalRequest {
            // A missing "event" gives null, which falls to the else branch and throws
            // IllegalArgumentException.
            val event = values.getString("event")
            // Only consulted for "STARTED": "mediaAd" picks DefaultMediaContentSupplier with
            // StartedAdPlayerSupplier, "mediaAdBreak" the same content supplier with
            // StartedAdBreakPlayerSupplier, and any other value, null included,
            // StartedContentSupplier with StartedPlayerSupplier.
            val component = values.getString("component")

            // Each call builds a fresh factory with new suppliers. For example "SIGNED OUT" fills
            // only app, device and user and leaves content, session and the rest null, while
            // "READ" and "LOADED" use the same eight suppliers.
            val factory = when (event) {
                "SIGNED OUT" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier()
                )

                "IDENTIFY" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = ExperimentUserSupplier()
                )

                "START APP SESSION" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    sessionSupplier = SessionSupplier(),
                    userSupplier = UserSupplier(),
                    contentSupplier = DefaultContentSupplier(),
                )

                "WATCHED", "LISTENED" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    sessionSupplier = SessionSupplier(),
                    contentSupplier = MediaContentSupplier(),
                    sponsorSupplier = SponsorSupplier()
                )

                "READ" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    sessionSupplier = SessionSupplier(),
                    contentSupplier = DefaultContentSupplier(),
                    featureSupplier = FeatureSupplier(),
                    referrerSupplier = ReferrerSupplier(),
                    sponsorSupplier = SponsorSupplier()
                )

                "LOADED" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    sessionSupplier = SessionSupplier(),
                    contentSupplier = DefaultContentSupplier(),
                    featureSupplier = FeatureSupplier(),
                    referrerSupplier = ReferrerSupplier(),
                    sponsorSupplier = SponsorSupplier()
                )

                "STREAMED" -> DalRequestFactory(
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    featureSupplier = FeatureSupplier(),
                    contentSupplier = MediaContentSupplier(),
                    sessionSupplier = SessionSupplier(),
                    sponsorSupplier = SponsorSupplier()
                )

                "STARTED" -> DalRequestFactory(
                    contentSupplier = if (component == "mediaAd" || component == "mediaAdBreak")
                        DefaultMediaContentSupplier() else StartedContentSupplier(),
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    sessionSupplier = MediaSessionSupplier(),
                    playerSupplier = when (component) {
                        "mediaAd" -> StartedAdPlayerSupplier()
                        "mediaAdBreak" -> StartedAdBreakPlayerSupplier()
                        else -> StartedPlayerSupplier()
                    }
                )

                "PLAYED", "PAUSED", "COMPLETED", "PINGED", "BUFFERED" -> DalRequestFactory(
                    contentSupplier = DefaultMediaContentSupplier(),
                    appSupplier = AppSupplier(),
                    deviceSupplier = DeviceSupplier(),
                    userSupplier = UserSupplier(),
                    sessionSupplier = MediaSessionSupplier(),
                    playerSupplier = DefaultPlayerSupplier()
                )

                else -> throw IllegalArgumentException("Unknown event type: $event")
            }

            return factory.createDalRequestInternal(values)
        }
    }

    /**
     * Runs each configured supplier against the same Bundle and reads the event and timestamp
     * straight from it; Bundle.getLong gives 0 when "timestamp" is absent.
     */
    private fun createDalRequestInternal(values: Bundle): DalRequest {
        val app = appSupplier?.supply(values)
        val content = contentSupplier?.supply(values)
        val device = deviceSupplier?.supply(values)
        val event = values.getString("event")
        val timestamp = values.getLong("timestamp")
        val user = userSupplier?.supply(values)
        val feature = featureSupplier?.supply(values)
        val referrer = referrerSupplier?.supply(values)
        val session = sessionSupplier?.supply(values)
        val player = playerSupplier?.supply(values)
        val sponsor = sponsorSupplier?.supply(values)

        // Arguments are positional, so their order must match DalRequest's constructor parameters,
        // with timestamp first.
        return DalRequest(timestamp, app, content, device, event, user, feature, referrer, session, player, sponsor)
    }

}
