package ca.cyletra.android.saved

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

/**
 * The saved list's header; subheaderFormatter names the part of the subheader that is replaced by
 * the icon from subheaderAttribute.
 */
data class HeaderItem(
    @StringRes val header: Int,
    val headerNumSavedArticles: Int,
    @StringRes val subheader: Int,
    @StringRes val subheaderFormatter: Int,
    @StringRes val subheaderContentDescriptionInsert: Int,
    @AttrRes val subheaderAttribute: Int
) : Item()
