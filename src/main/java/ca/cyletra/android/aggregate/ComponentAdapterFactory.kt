package ca.cyletra.android.aggregate

import ca.cyletra.android.model.StringlyTypedJsonAdapterFactory
import com.squareup.moshi.JsonAdapter

/**
 * Type strings outside this map are handed to the Unknown fallback.
 */
class ComponentAdapterFactory : JsonAdapter.Factory by StringlyTypedJsonAdapterFactory(
    Component::class.java,
    subtypes = mapOf(
        "bulletpoint" to BulletPoint::class.java,
        "relatedlink" to RelatedLink::class.java
    ),
    fallbackType = Unknown::class.java
)
