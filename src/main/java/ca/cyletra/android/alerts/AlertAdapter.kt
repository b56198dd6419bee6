/*
 * Shows a RecyclerView list of Alert items, drawing items of type "header" as section titles and
 * items of type "alert" as rows with a checkbox. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. getItemViewType maps the item type to 0 or 1, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder hands the item to the holder. Checking a row, on the
 * checkbox or by tapping the row, sends the alert and its new state to onAlertEnabled. The adapter
 * itself never changes the Alert.
 */
package ca.cyletra.android.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.model.Alert
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.android.widget.CustomFontTextView
import kotlinx.android.extensions.LayoutContainer

internal class AlertAdapter(
    private val onAlertEnabled: (Alert, Boolean) -> Unit
) : ListAdapter<Alert, AlertAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Alerts are matched by id and headers by name. An alert never matches a header, and any
         * item of another type never matches anything, so the diff treats it as removed and
         * reinserted. Matched items rebind only when Alert's equals reports a change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Alert>() {
            override fun areItemsTheSame(
                oldItem: Alert,
                newItem: Alert
            ): Boolean = when {
                oldItem.type == "alert" && newItem.type == "alert" -> oldItem.id == newItem.id
                oldItem.type == "header" && newItem.type == "header" -> (if (oldItem.type == "header") oldItem.name else null) == (if (newItem.type == "header") newItem.name else null)
                else -> false
            }

            override fun areContentsTheSame(
                oldItem: Alert,
                newItem: Alert
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * One flag is shared by every alert row. Setting it rebinds the whole list, even when the
     * value is unchanged, so each row picks up the new clickable state.
     */
    var isAlertCheckable: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // View type 0 is a section header, 1 is a checkable alert row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        // These numbers must stay in step with getItemViewType, and any other value throws.
        0 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alert_header, parent, false)
            ViewHolder.HeaderViewHolder(itemView)
        }
        1 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_with_checkbox, parent, false)
            ViewHolder.AlertViewHolder(
                onAlertEnabled,
                itemView
            )
        }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ViewHolder.AlertViewHolder) {
            holder.bind(getItem(position), isAlertCheckable)
        } else if (holder is ViewHolder.HeaderViewHolder) {
            val item = getItem(position)
            holder.bind(if (item.type == "header") item.name else null)
        }
    }

    /**
     * Any type other than "alert" or "header" throws here, so a submitted list may hold only those
     * two.
     */
    override fun getItemViewType(position: Int): Int = when (val type = getItem(position).type) {
        "alert" -> 1
        "header" -> 0
        else -> throw RuntimeException("Invalid item type $type")
    }

    /**
     * The holder is sealed, so the two branches in onBindViewHolder cover every holder the adapter
     * creates.
     */
    sealed class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        class HeaderViewHolder(
            view: View
        ) : ViewHolder(view) {

            private val headerAlerts = view.findViewById<TextView>(R.id.header_alerts)

            fun bind(title: String?) {
                // A null title shows empty text instead of leaving the old title of a recycled
                // row.
                headerAlerts.text = title ?: ""
            }
        }

        class AlertViewHolder(
            private val onAlertEnabled: (Alert, Boolean) -> Unit,
            val view: View
        ) :
            ViewHolder(view) {

            private val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
            private val label = view.findViewById<CustomFontTextView>(R.id.label)
            private val recommendForYouTv = view.findViewById<CustomFontTextView>(R.id.rfyTv)
            private val separatorView = view.findViewById<View>(R.id.view_separator)
            private val separatorBottomView = view.findViewById<View>(R.id.view_separator_bottom)
            private val context: Context = view.context

            /**
             * Holders are recycled, so this puts back the defaults that updateRecommendForYouUi
             * may have changed for the previous alert.
             */
            private fun resetItemView() {
                checkBox.isEnabled = true
                recommendForYouTv.visibility = View.GONE
                separatorView.visibility = View.GONE
                separatorBottomView.visibility = View.VISIBLE

            }

            /**
             * Without opt-in to personalized content, the checkbox and row are disabled and
             * unchecked. The explanatory label and top separator show only for the exact tag
             * "recommended_notifications" while the checkbox is disabled.
             */
            private fun updateRecommendForYouUi(alert: Alert) {
                if (CbcApplication.cmpDelegate.isUserOptedInToPersonalizedContent().not()) {
                    checkBox.apply {
                        isEnabled = false
                        // If this runs after bind has attached its checked listener, the listener
                        // reports false through onAlertEnabled.
                        isChecked = false
                    }
                    recommendForYouTv.setTextColor(context.resolveThemedAttr(R.attr.rfyLabelTextColor))
                    itemView.isEnabled = false
                } else {
                    checkBox.isEnabled = true
                    itemView.isEnabled = true
                }

                if (alert.tag.equals("recommended_notifications") && !checkBox.isEnabled) {
                    recommendForYouTv.visibility = View.VISIBLE
                    separatorView.visibility = View.VISIBLE
                    separatorBottomView.visibility = View.GONE

                } else {
                    recommendForYouTv.visibility =
                        View.GONE
                    separatorView.visibility =
                        View.GONE
                    separatorBottomView.visibility =
                        View.VISIBLE

                }
            }

            fun bind(alert: Alert, isCheckable: Boolean) {
                resetItemView()
                if (alert.tag.equals(
                        "recommended_notifications",
                        true
                    )) {
                    // Only rows tagged "recommended_notifications", in any letter case, depend on
                    // consent. The UI update runs in the inner callback, which the outer callback
                    // registers.
                    CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
                        CbcApplication.cmpDelegate.getCallbackAfterCmpConsentChanged {
                            updateRecommendForYouUi(
                                alert
                            )
                        }
                    }
                }

                // The old listeners are removed first, so restoring the checked state of a
                // recycled row does not report a change for the newly bound alert.
                checkBox.setOnCheckedChangeListener(null)
                containerView.setOnClickListener(null)

                label.text = alert.name
                checkBox.isChecked = alert.isChecked

                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    onAlertEnabled(alert, isChecked)
                }

                // A tap anywhere on the row flips the checkbox, which fires the listener above, so
                // both paths reach onAlertEnabled.
                containerView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }

                // isCheckable only controls the row's click. The checkbox stays enabled unless
                // updateRecommendForYouUi disables it.
                containerView.isEnabled = isCheckable
            }
        }
    }
}
