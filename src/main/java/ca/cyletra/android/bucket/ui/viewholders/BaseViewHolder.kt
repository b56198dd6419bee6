/*
 * Base holder for one bucket row: it sets the configured title, and subclasses override bind to
 * add the cards.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket

/**
 * Shows the bucket's title above its cards; subclasses bind the cards.
 */
open class BaseViewHolder(
    itemView: View,
    protected val bucketCallbacks: BucketCallbacks
) : RecyclerView.ViewHolder(itemView) {

    open fun bind(bucket: Bucket) {
        // The safe call skips the title when a row layout has no bucketTitle view.
        itemView.findViewById<TextView>(R.id.bucketTitle)?.text = bucket.configuration.title
    }
}
