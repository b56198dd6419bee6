/*
 * Assembles Content from Bundle entries, with area and title set on Content itself. Stream type,
 * duration, show, genre, component, region and chapter count go into the nested Media.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedContentSupplier : DalSupplier<Content?> {
    /**
     * Always builds Content and Media, even when every key is missing.
     */
    override fun supply(values: Bundle): Content? =
        Content(
            area = values.getNonEmptyStringOrNull("contentarea"),
            title = values.getNonEmptyStringOrNull("title"),
            media = Content.Media(
                audioVideo = values.getNonEmptyStringOrNull("contenttype"),
                streamType = values.getNonEmptyStringOrNull("streamtype"),
                duration = values.getValidDoubleOrNull("duration"),
                type = values.getNonEmptyStringOrNull("type"),
                show = values.getNonEmptyStringOrNull("show"),
                genre = values.getNonEmptyStringOrNull("genre"),
                component = values.getNonEmptyStringOrNull("component"),
                region = values.getNonEmptyStringOrNull("region"),
                totalChapters = values.getValidIntOrNull("totalChapters")
            )
        )
}
