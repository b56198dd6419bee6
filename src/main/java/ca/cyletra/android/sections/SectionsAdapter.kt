/*
 * Binds every sections row to one layout and hands taps back through the onItemClicked lambda.
 * Only SubNavigationItem rows can show a subtitle; the view is hidden otherwise.
 */
package ca.cyletra.android.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.utils.ViewUtils

/**
 * One row per section item: its title, and the subtitle of a sub-navigation item.
 */
class SectionsAdapter(
    private val onItemClicked: (Item) -> Unit
) : ListAdapter<Item, SectionsAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Item) {
            itemView.findViewById<TextView>(R.id.title).text = item.title
            // A null subtitle also hides the view, so a sub-navigation row without one looks like
            // any other row.
            val subtitle = (item as? SubNavigationItem)?.subtitle
            itemView.findViewById<TextView>(R.id.subtitle).apply {
                text = subtitle
                ViewUtils.setVisibleOrGone(this, subtitle != null)
            }
            itemView.setOnClickListener { onItemClicked(item) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Item>() {
            // Rows are matched by title, so two rows with the same title in one list count as the
            // same item in the diff.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
