/*
 * Builds a LOADED analytics event from a request's content, copying the title, type, area, cms, id
 * and four subsections into named parameters.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

object ContentEvents {

    fun trackLoaded(dalRequest: DalRequest?): Event {
        val content = dalRequest?.content

        // A null request or a request with no content still yields a LOADED event with empty
        // parameters, and it keeps the request.
        return if (content == null) {
            Event("LOADED", mapOf(), dalRequest)
        } else {
            val params = mapOf(
                "title" to content.title,
                "content type" to content.type,
                "area" to content.area,
                "cms" to content.cms,
                "id" to content.id,
                "subsection 1" to content.subsection1,
                "subsection 2" to content.subsection2,
                "subsection 3" to content.subsection3,
                "subsection 4" to content.subsection4)

            Event("LOADED", params, dalRequest)
        }
    }
}
