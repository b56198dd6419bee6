/*
 * Renders a list of Alert items as two row types chosen by each item's type field. Header rows
 * show the name. Other rows bind a checkbox that writes isChecked back into the Alert itself and
 * reports each change to the listener. ListAdapter diffs each list passed to submitList with
 * DIFF_CALLBACK.
 */
package ca.cyletra.android.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.databinding.ItemTextWithCheckboxBinding
import ca.cyletra.android.model.Alert

/**
 * The onboarding list of alerts: header rows and checkable alert rows; each change of a box goes
 * to the [AlertSelectedListener].
 */
class AlertsAdapter(
    private val listener: AlertSelectedListener
) : ListAdapter<Alert, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    interface AlertSelectedListener {
        fun select(alert: Alert)

        fun unSelect(alert: Alert)
    }

    /**
     * Only the exact type "header" makes a header row; any other value, null included, gives a
     * checkable row.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).type == "header") HEADER else ALERT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_alert_header, parent, false)) {}
        } else {
            AlertViewHolder(ItemTextWithCheckboxBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val alert = getItem(position)
        // The holder's class decides the binding, which matches what onCreateViewHolder built for
        // the view type.
        if (holder is AlertViewHolder) {
            holder.bind(alert)
        } else {
            holder.itemView.findViewById<TextView>(R.id.header_alerts).text = alert.name ?: ""
        }
    }

    private inner class AlertViewHolder(
        private val binding: ItemTextWithCheckboxBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(alert: Alert) = with(binding) {
            // The listener is dropped first, so restoring a recycled row's state reports nothing.
            checkbox.setOnCheckedChangeListener(null)
            label.text = alert.name
            checkbox.isChecked = alert.isChecked
            // The Alert is changed in place, so the list the caller submitted holds the new state.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                alert.isChecked = isChecked
                if (isChecked) listener.select(alert) else listener.unSelect(alert)
            }
            // A tap anywhere on the row toggles the box, and that change fires the listener above.
            root.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
        }
    }

    private companion object {
        const val HEADER = 0
        const val ALERT = 1

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Alert>() {
            // Identity needs type, id and name to match, so a renamed alert counts as a new row;
            // contents are compared with Alert's equals.
            override fun areItemsTheSame(oldItem: Alert, newItem: Alert) =
                oldItem.type == newItem.type && oldItem.id == newItem.id && oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: Alert, newItem: Alert) = oldItem == newItem
        }
    }
}
