/*
 * Moshi factory that decodes AggregateContent JSON into a concrete class chosen by its type field,
 * handing all work to one delegate.
 */
package ca.cyletra.android.aggregate

import ca.cyletra.aggregate.AggregateContent
import ca.cyletra.aggregate.AggregateImage
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.StringlyTypedJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.annotation.CheckReturnValue

class AggregateAdapterFactory : JsonAdapter.Factory {
    /**
     * Keys on the JSON "type" field: "image" maps to AggregateImage, and AggregateItem is supplied
     * as the default class.
     */
    private val delegate = StringlyTypedJsonAdapterFactory(
        AggregateContent::class.java, "type", mapOf("image" to AggregateImage::class.java),
        AggregateItem::class.java
    )

    /**
     * Returns the delegate's result unchanged, so null means Moshi should try other factories for
     * this type.
     */
    @CheckReturnValue
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        delegate.create(type, annotations, moshi)
}
