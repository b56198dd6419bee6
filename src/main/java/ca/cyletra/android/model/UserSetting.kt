package ca.cyletra.android.model

/**
 * The settings screens a deep link or the side menu can open.
 */
enum class UserSetting {
    CATEGORIES,
    ALERTS;

    companion object {
        /**
         * The setting named by a "deeplinkSideMenu" extra, in any letter case; null for any other
         * name.
         */
        @JvmStatic
        fun fromName(name: String?): UserSetting? =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
