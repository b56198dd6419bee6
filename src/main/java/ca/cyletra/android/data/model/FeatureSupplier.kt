/*
 * Returns a Feature from the bundle's "feature" value, or null when that value is missing or
 * empty, so the section is left out.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class FeatureSupplier : DalSupplier<Feature> {

    override fun supply(values: Bundle): Feature? =
        values.getNonEmptyStringOrNull("feature")?.let { Feature(it) }
}
