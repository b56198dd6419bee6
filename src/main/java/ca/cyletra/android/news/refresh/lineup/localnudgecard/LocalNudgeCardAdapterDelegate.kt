/*
 * Lets a RecyclerView adapter show context cards of type "Local" as nudge cards. The layout
 * resource id doubles as the view type, so getItemViewType and onCreateViewHolder recognise the
 * same items by it, and other items get null. Each bind builds a fresh values provider from the
 * card, so the title and colours reflect the theme and experiment at bind time. The nested Factory
 * supplies the navigation handler that the holder's click uses.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.ui.AdapterDelegate

class LocalNudgeCardAdapterDelegate(
    private val factory: LocalNudgeCardValuesProvider.Factory,
    private val navDetailsHandler: NavDetailsHandler,
) : AdapterDelegate<Any> {

    private val layoutRes = R.layout.item_tab_local_nudge_card

    override fun getItemViewType(item: Any): Int? {
        return when {
            item is RemoteAppConfig.ContextCard && item.type == "Local" -> layoutRes
            else -> null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when {
            viewType == layoutRes -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(layoutRes, parent, false)
                LocalNudgeCardViewHolder(view, navDetailsHandler)
            }
            else -> null
        }
    }

    /**
     * Returns false when the item is not a ContextCard or the holder is of another type, and true
     * after binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean {
        return when {
            item is RemoteAppConfig.ContextCard && holder is LocalNudgeCardViewHolder -> {
                val valuesProvider = factory.create(item)
                holder.bind(valuesProvider)
                true
            }
            else -> false
        }
    }

    class Factory(
        private val factory: LocalNudgeCardValuesProvider.Factory
    ) : NavDetailsHandlingAdapterDelegateFactory<Any> {
        override fun create(navDetailsHandler: NavDetailsHandler): AdapterDelegate<Any> {
            return LocalNudgeCardAdapterDelegate(factory, navDetailsHandler)
        }
    }
}
