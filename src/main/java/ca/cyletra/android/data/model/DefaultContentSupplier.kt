/*
 * Builds a Content section from Bundle keys. It maps the raw "contenttype" to a type and a cms,
 * and groups keyword tags and concepts.
 */
package ca.cyletra.android.data.model

import android.os.Bundle


class DefaultContentSupplier : DalSupplier<Content> {

    override fun supply(values: Bundle): Content {
        val originalContentType = values.getNonEmptyStringOrNull("contenttype")

        val keywordsTags = values.getParcelableArrayList<Content.Tags>("keywordsTags")
        val keywordsConcepts = values.getParcelableArrayList<Content.Concepts>("keywordsConcepts")

        val area = values.getNonEmptyStringOrNull("contentarea")
        val id = values.getNonEmptyStringOrNull("contentid")
        val title = values.getNonEmptyStringOrNull("title")

        // Types for which isPolopoly() holds get cms "polopoly". "Video" or "Audio", in any case,
        // take cms from "source" through getMediaDalContentCms(), and anything else leaves cms
        // null.
        val cms = when {
            originalContentType?.isPolopoly() == true -> "polopoly"
            originalContentType?.equals("Video", ignoreCase = true) == true ||
                    originalContentType?.equals("Audio", ignoreCase = true) == true -> {
                values.getNonEmptyStringOrNull("source").getMediaDalContentCms()
            }

            else -> null
        }

        // For example "video" becomes "videoclip" and "AUDIO" becomes "audioclip"; other values
        // pass through unchanged.
        val type = when {
            originalContentType?.equals("Video", ignoreCase = true) == true -> "videoclip"
            originalContentType?.equals("Audio", ignoreCase = true) == true -> "audioclip"
            else -> originalContentType
        }

        // Keywords is built when either list is present, so one list inside it may be null; with
        // neither list it is omitted.
        val keywords = if (keywordsTags != null || keywordsConcepts != null) {
            Content.Keywords(
                tags = keywordsTags,
                concepts = keywordsConcepts
            )
        } else {
            null
        }

        // The first five arguments are positional and rely on Content's parameter order; the
        // second is fixed at "free".
        return Content(
            area,
            "free",
            id,
            cms,
            title,
            type = type,
            subsection1 = values.getNonEmptyStringOrNull("subsection1"),
            subsection2 = values.getNonEmptyStringOrNull("subsection2"),
            subsection3 = values.getNonEmptyStringOrNull("subsection3"),
            subsection4 = values.getNonEmptyStringOrNull("subsection4"),
            keywords = keywords
        )
    }
}
