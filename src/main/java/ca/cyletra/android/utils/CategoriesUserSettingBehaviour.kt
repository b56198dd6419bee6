package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

/**
 * Implementation of [UserSettingBehaviour] for categories.
 *
 * @property cbcSharedPreferences The shared preferences for storing user settings.
 */
class CategoriesUserSettingBehaviour(private val cbcSharedPreferences: CbcSharedPreferences) :
    UserSettingBehaviour {
    /**
     * The user setting being implemented by this behaviour.
     */
    override val userSetting = UserSetting.CATEGORIES

    /**
     * The shared preferences key for storing the selected category IDs.
     */
    override val prefsKey: String = cbcSharedPreferences.selectedCategoryIdsPrefsKey

    /**
     * Augments the aggregate request with the selected category IDs.
     *
     * @param aggregateRequest The original aggregate request.
     *
     * @return The augmented aggregate request.
     */
    override fun augmentAggregateRequest(aggregateRequest: AggregateRequest): AggregateRequest {
        // Non-numeric IDs are dropped and the rest are sorted as numbers, so {"12","3","x"}
        // becomes "3,12" whatever the stored order. hasNonEmptySettings counts the raw IDs, so
        // non-numeric ones still count there.
        return aggregateRequest.copy(
            categoryIds = cbcSharedPreferences.selectedCategoryIds.mapNotNull { it.toIntOrNull() }
                .sorted()
                .joinToString(COMMA_STRING),
        )
    }

    /**
     * Checks if the user has any non-empty category settings.
     *
     * @return `true` if the user has at least one selected category, `false` otherwise.
     */
    override fun hasNonEmptySettings(): Boolean =
        cbcSharedPreferences.selectedCategoryIds.isNotEmpty()
}
