package ca.cyletra.android.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a list; null or false means "not mine" (see [AdapterDelegator]).
 */
interface AdapterDelegate<in T> {
    fun getItemViewType(item: T): Int?

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder?

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T): Boolean
}
