package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

/**
 * Builds a STREAMED analytics event from the media of a request's content, sending its audio/video
 * kind, stream type and duration.
 */
object MediaEvents {

    fun trackStreamed(dalRequest: DalRequest?): Event {
        val content = dalRequest?.content

        val media = content?.media

        // A missing request, content or media gives empty parameters, but the request is kept.
        return if (media == null) {
            Event("STREAMED", mapOf(), dalRequest)
        } else {
            val params = mapOf(
                "content type" to media.audioVideo,
                "stream type" to media.streamType,
                "duration" to media.duration
            )

            Event("STREAMED", params, dalRequest)
        }
    }
}
