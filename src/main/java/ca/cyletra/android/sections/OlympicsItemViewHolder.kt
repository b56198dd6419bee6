/*
 * Binds one Item into a list row by looking up each child view and setting its visibility and
 * content. The container shows only at position 0. The image loads through Glide only when
 * imageUrl is set, and the subtitle shows only for a SubNavigationItem that has a subtitle. A
 * click reaches the callbacks only for a SubNavigationItem.
 */
package ca.cyletra.android.sections

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView

class OlympicsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: Item, callbacks: ItemCallbacks, position: Int) = with(itemView) {
        findViewById<LinearLayout>(R.id.container).apply {
            // Both branches set visibility because a recycled view may keep whatever state its
            // last row gave it.
            if(position == 0){
                visible()
            } else {
                gone()
            }
        }
        findViewById<ImageView>(R.id.image).apply {
            item.imageUrl?.let {
                this.visible()
                // The image URL names a local drawable resource
                GlideApp.with(this)
                    .load(getDrawableResource(context, it))
                    .into(this)
            } ?: gone()
        }
        findViewById<CustomFontTextView>(R.id.title).apply {
            text = item.title
        }
        findViewById<CustomFontTextView>(R.id.subtitle).apply {
            // A plain Item, or a SubNavigationItem with a null subtitle, hides this view.
            val subtitle = (item as? SubNavigationItem)?.subtitle
            if (item is SubNavigationItem && subtitle != null) {
                visible()
                text = subtitle
            } else {
                gone()
            }
        }
        // The listener is set on every row, but other item types do nothing when tapped.
        setOnClickListener {
            if (item is SubNavigationItem) {
                callbacks.onSubNavigationItemClicked(item)
            }
        }
    }

}
