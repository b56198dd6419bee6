/*
 * Holds a header row's title view, looked up once, and shows the given item's text in it on each
 * bind.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R

class HeaderItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)

    fun bind(item: Item) {
        title.text = item.text
    }
}
