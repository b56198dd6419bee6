/*
 * Builds a Content holding only a media section, whose component comes from the Bundle with empty
 * strings turned into null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class DefaultMediaContentSupplier : DalSupplier<Content> {

    override fun supply(values: Bundle): Content {
        val component = values.getNonEmptyStringOrNull("component")

        return Content(
            media = Content.Media(
                component = component
            )
        )
    }
}
