package ca.cyletra.android.model

import ca.cyletra.android.data.model.RemoteAppConfig

/**
 * How one bucket of a screen is shown, from its remote config component. isConfigured is false
 * once the user's settings for the bucket are to be asked again.
 */
data class BucketConfiguration(
    val type: String,
    val title: String?,
    val keyedAggregateRequest: KeyedAggregateRequest?,
    val contextCard: RemoteAppConfig.ContextCard?,
    val hideCategoryLabels: Boolean?,
    val hideLastUpdate: Boolean?,
    val isConfigured: Boolean
) {
    fun hideCategoryLabels(): Boolean = hideCategoryLabels == true

    fun hideLastUpdate(): Boolean = hideLastUpdate == true
}
