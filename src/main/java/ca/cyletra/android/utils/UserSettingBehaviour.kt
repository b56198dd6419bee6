package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

/**
 * How one user setting, stored under [prefsKey], shapes content requests.
 */
interface UserSettingBehaviour {
    val userSetting: UserSetting

    val prefsKey: String

    fun augmentAggregateRequest(aggregateRequest: AggregateRequest): AggregateRequest

    fun hasNonEmptySettings(): Boolean
}
