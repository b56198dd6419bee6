package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

/**
 * Looks up the [UserSettingBehaviour] registered for a [UserSetting] and delegates to it.
 */
class UserSettingBehaviours(private val userSettingBehaviours: List<UserSettingBehaviour>) {
    /**
     * Augment the [aggregateRequest] to reflect the value of the specified [userSetting].
     */
    fun augmentAggregateRequest(userSetting: UserSetting, aggregateRequest: AggregateRequest): AggregateRequest {
        // first throws NoSuchElementException when no behaviour matches, unlike the lookups below.
        // With duplicates, the earliest registered behaviour wins.
        return userSettingBehaviours.first { it.userSetting == userSetting }.augmentAggregateRequest(
            aggregateRequest
        )
    }

    /**
     * Whether the behaviour registered for [userSetting] reports non-empty settings;
     * false when no behaviour is registered for it.
     */
    fun hasNonEmptySettings(userSetting: UserSetting): Boolean {
        return userSettingBehaviours.find { it.userSetting == userSetting }?.hasNonEmptySettings()
            ?: false
    }

    /**
     * Given a [prefsKey], return the underlying [UserSetting] or null.
     */
    fun getUserSettingByPrefsKey(prefsKey: String): UserSetting? {
        // Null when no behaviour uses this key.
        return userSettingBehaviours.find { it.prefsKey == prefsKey }?.userSetting
    }
}
