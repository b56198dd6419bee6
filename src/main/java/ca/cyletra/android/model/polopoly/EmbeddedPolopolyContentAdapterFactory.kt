package ca.cyletra.android.model.polopoly

import ca.cyletra.aggregate.EmbeddedPolopolyContent
import ca.cyletra.aggregate.StringlyTypedJsonAdapterFactory

import com.squareup.moshi.JsonAdapter

/**
 * Moshi factory that chooses an EmbeddedPolopolyContent subclass from a type string. Keys must
 * match the JSON values exactly. Stub is passed as fallbackType.
 */
class EmbeddedPolopolyContentAdapterFactory : JsonAdapter.Factory by (
    StringlyTypedJsonAdapterFactory(
        baseType = EmbeddedPolopolyContent::class.java,
        nameValuesToAdapterTypes = mapOf(
            "story" to EmbeddedPolopolyContent.Story::class.java,
            "media" to EmbeddedPolopolyContent.Media::class.java,
            "audio" to EmbeddedPolopolyContent.Audio::class.java,
            "video" to EmbeddedPolopolyContent.Video::class.java,
            "photogallery" to EmbeddedPolopolyContent.Photogallery::class.java,
        ),
        fallbackType = EmbeddedPolopolyContent.Stub::class.java
    )
)
