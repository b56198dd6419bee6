/*
 * Builds lowercase, dash-separated feature names that are chained with dots, can carry metadata
 * after a "$", and travel through a Parcel as a single string. Every constructor call runs
 * sanitize, so each derived name is cleaned again as a whole.
 */
package ca.cyletra.analytics

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class FeatureName(value: String) : Parcelable {

    private var value: String = sanitize(value)

    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    companion object : Parceler<FeatureName> {
        override fun FeatureName.write(p: Parcel, flags: Int) {
            p.writeString(value)
        }

        override fun create(p: Parcel): FeatureName {
            return FeatureName(p.readString() ?: "")
        }
    }

    fun append(value: String): FeatureName {
        val sanitizedString = sanitize(value)
        return FeatureName("${this.value}.$sanitizedString")
    }

    fun append(featureName: FeatureName): FeatureName {
        return FeatureName("$value.$featureName")
    }

    fun appendMetadata(metadata: List<String>): FeatureName {
        val metadataString = metadata.joinToString("^")
        val sanitizedString = sanitize(metadataString)
        // Items are joined with "^" before cleaning, so ["A B", "c"] on "home" gives "home$a-b^c".
        return FeatureName("$value$$sanitizedString")
    }

    /**
     * For example, "  Top Stories & More: " becomes "top-stories-and-more".
     */
    private fun sanitize(input: String): String {
        // Lowercasing ignores the device's locale, so a Turkish "I" still becomes "i".
        return input.lowercase(Locale.ROOT)
            .trim()
            .replace("\\s+".toRegex(), "-")
            .replace("&".toRegex(), "and")
            .replace(":".toRegex(), "")
    }

    override fun toString(): String {
        return value
    }
}
