/*
 * Shows schedule rows and routes taps to three callbacks given by the owner: opening the row, and
 * setting or cancelling its reminder. The bell's selected state mirrors hasAlert, and the same
 * value picks which reminder callback a bell tap calls. Rows are matched by guid and compared by
 * data-class equality, so a changed hasAlert rebinds the row.
 */
package ca.cyletra.android.schedule.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.schedule.data.ScheduleUiItem

/**
 * Schedule rows: a tap opens the event, the bell sets or cancels its reminder.
 */
class ScheduleListAdapter(
    private val adsLifecycleManager: AdsLifecycleManager,
    private val adProvider: AdProvider,
    private val onScheduleSelected: (ScheduleUiItem.ScheduleRow) -> Unit,
    private val onReminderSet: (ScheduleUiItem.ScheduleRow) -> Unit,
    private val onReminderCancel: (ScheduleUiItem.ScheduleRow) -> Unit
) : ListAdapter<ScheduleUiItem, ScheduleListAdapter.RowViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_row, parent, false)
    )

    /**
     * The sealed class declares only ScheduleRow, so every item passes this cast.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        (getItem(position) as? ScheduleUiItem.ScheduleRow)?.let { holder.bind(it) }
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(row: ScheduleUiItem.ScheduleRow) {
            itemView.findViewById<TextView>(R.id.scheduleTitle).text = row.schedule.title
            itemView.findViewById<TextView>(R.id.scheduleTime).text = row.schedule.startTime
            itemView.setOnClickListener { onScheduleSelected(row) }
            // hasAlert comes from the row captured at bind time. After a toggle, the adapter must
            // receive the updated list before the next tap can pick the other callback.
            itemView.findViewById<ImageView>(R.id.scheduleReminder).apply {
                isSelected = row.schedule.hasAlert
                setOnClickListener {
                    if (row.schedule.hasAlert) onReminderCancel(row) else onReminderSet(row)
                }
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ScheduleUiItem>() {
            // Two rows are the same item when their guids match; a pair that is not two rows never
            // is.
            override fun areItemsTheSame(oldItem: ScheduleUiItem, newItem: ScheduleUiItem) =
                oldItem is ScheduleUiItem.ScheduleRow && newItem is ScheduleUiItem.ScheduleRow &&
                    oldItem.schedule.guid == newItem.schedule.guid

            // Schedule equality includes hasAlert, so toggling a reminder counts as changed
            // contents.
            override fun areContentsTheSame(oldItem: ScheduleUiItem, newItem: ScheduleUiItem) =
                oldItem == newItem
        }
    }
}
