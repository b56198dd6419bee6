package ca.cyletra.android.data.model

import android.os.Bundle

class StartedContentSupplier : DalSupplier<Content?> {
    /**
     * Always builds Content and Media, even when every key is missing. Each field reads a bundle
     * key unlike its own name, so renaming a key silently turns that field null.
     */
    override fun supply(values: Bundle): Content? =
        Content(
            area = values.getNonEmptyStringOrNull("contentarea"),
            title = values.getNonEmptyStringOrNull("title"),
            media = Content.Media(
                id = values.getNonEmptyStringOrNull("contenttype"),
                type = values.getNonEmptyStringOrNull("streamtype"),
                length = values.getValidDoubleOrNull("duration"),
                format = values.getNonEmptyStringOrNull("type"),
                source = values.getNonEmptyStringOrNull("show"),
                name = values.getNonEmptyStringOrNull("genre"),
                region = values.getNonEmptyStringOrNull("component"),
                language = values.getNonEmptyStringOrNull("region"),
                chaptersCount = values.getValidIntOrNull("totalChapters")
            )
        )
}
