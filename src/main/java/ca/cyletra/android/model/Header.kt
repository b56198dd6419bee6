package ca.cyletra.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The header shown above the first card of a lineup, from the navigation config.
 */
@Parcelize
data class Header(
    val title: String?
) : Parcelable
