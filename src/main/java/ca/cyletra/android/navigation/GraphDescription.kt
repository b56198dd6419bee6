package ca.cyletra.android.navigation

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.Header
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One bottom tab of the navigation config. The committed adapter builds it by position, so the
 * order of the fields and the single default (id) must stay as they are.
 */
@JsonClass(generateAdapter = true)
data class GraphDescription(
    val id: Int = NavigationId.create(),
    val type: ScreenType,
    val isDefault: Boolean?,
    val tabTitle: String,
    val localIcon: String,
    val remoteIcon: RemoteIcon?,
    val isShortcut: Boolean?,
    val arguments: Arguments,
    val subTabs: List<SubTabs>?
) {
    @JsonClass(generateAdapter = true)
    data class RemoteIcon(
        val light: String,
        val dark: String
    )

    /**
     * Read reflectively (no committed adapter); each graph creator picks the fields it needs.
     */
    @Parcelize
    data class Arguments(
        val toolbarTitle: String? = null,
        val featureName: String,
        val tracking: Tracking? = null,
        val filename: String? = null,
        val screenName: String? = null,
        val header: Header? = null,
        val backgroundHeader: Background? = null,
        val aggregateRequest: AggregateRequest? = null
    ) : Parcelable

    /**
     * One inner tab of a SubNavigation screen.
     */
    @Parcelize
    data class SubTabs(
        val tabTitle: String,
        val type: ScreenType,
        val arguments: Arguments
    ) : Parcelable
}
