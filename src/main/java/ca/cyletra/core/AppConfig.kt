package ca.cyletra.core

/**
 * Build and version information plus a few persistent values:
 * build variant, version details, CBC web root and application id.
 */
data class AppConfig(
    val isDebug: Boolean,
    val isQa: Boolean,
    val hideAds: Boolean,
    val applicationId: String,
    val buildType: String,
    val versionCode: Int,
    val versionName: String,
    val baseCbcUri: String,
    @get:JvmName("hasDrpCoverage")
    val hasDrpCoverage: Boolean,
    override val userAgent: String,
) : UserAgentProvider
