package ca.cyletra.android.settings

import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetails

/**
 * Asks for the screen of one [UserSetting]; the regions and alerts handlers each take their own.
 */
data class UserSettingNavDetails(val userSetting: UserSetting) : NavDetails
