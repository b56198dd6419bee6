/*
 * Tracking is a Parcelable record of a content area, a content type and four subsection strings,
 * with @Parcelize generating the parceling code. Every field is non-null, so Builder takes the two
 * required values up front and lets callers set any subset of subsections before build.
 */
package ca.cyletra.android.aggregate

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Tracking(
    val contentarea: String,
    val contenttype: String,
    val subsection1: String,
    val subsection2: String,
    val subsection3: String,
    val subsection4: String
) : Parcelable {

    class Builder(
        private val contentarea: String,
        private val contenttype: String
    ) {

        /**
         * Null marks a subsection the caller never set, which build turns into an empty string.
         */
        private var subsection1: String? = null
        private var subsection2: String? = null
        private var subsection3: String? = null
        private var subsection4: String? = null

        /**
         * Each setter returns this Builder via apply so calls chain, e.g. Builder(a,
         * t).subsection2(x).build() leaves subsections 1, 3 and 4 empty.
         */
        fun subsection1(subsection1: String) = apply { this.subsection1 = subsection1 }

        fun subsection2(subsection2: String) = apply { this.subsection2 = subsection2 }

        fun subsection3(subsection3: String) = apply { this.subsection3 = subsection3 }

        fun subsection4(subsection4: String) = apply { this.subsection4 = subsection4 }

        // Unset subsections default to empty strings
        fun build() = Tracking(
            contentarea = contentarea,
            contenttype = contenttype,
            subsection1 = subsection1.orEmpty(),
            subsection2 = subsection2.orEmpty(),
            subsection3 = subsection3.orEmpty(),
            subsection4 = subsection4.orEmpty()
        )
    }

}
