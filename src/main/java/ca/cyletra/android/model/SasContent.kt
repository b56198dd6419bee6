package ca.cyletra.android.model

/**
 * A media item that can be reported to the SAS endpoint (SasRequestFactory).
 */
interface SasContent {
    val contentArea: String?
    val sasId: String?
    val title: String?
    val audioVideo: String?
    val liveOnDemand: String?
    val duration: Double?
    val type: String?
    val sport: String?
    val region: String?
    val keywords: String
    val brandedSponsorName: String?
}
