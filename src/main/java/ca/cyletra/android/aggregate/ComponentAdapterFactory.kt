/*
 * Moshi adapter factory for Component that delegates to a factory choosing the subtype from a
 * string name.
 */
package ca.cyletra.android.aggregate

import ca.cyletra.aggregate.BulletPoint
import ca.cyletra.aggregate.Component
import ca.cyletra.aggregate.RelatedLink
import ca.cyletra.aggregate.StringlyTypedJsonAdapterFactory
import ca.cyletra.aggregate.Unknown
import com.squareup.moshi.JsonAdapter

/**
 * Unknown is passed as the fallback type for names missing from the map.
 */
class ComponentAdapterFactory : JsonAdapter.Factory by StringlyTypedJsonAdapterFactory(
    Component::class.java,
    nameValuesToAdapterTypes = mapOf(
        "bulletpoint" to BulletPoint::class.java,
        "relatedlink" to RelatedLink::class.java
    ),
    fallbackType = Unknown::class.java
)
