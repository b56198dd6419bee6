package ca.cyletra.android.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Asks the delegates in order and takes the first answer; rows no delegate claims differ.
 */
class ItemDiffCallbackDelegator<T : Any>(
    private val delegates: List<ItemDiffCallbackDelegate<T>>
) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        delegates.firstNotNullOfOrNull { it.areItemsTheSame(oldItem, newItem) } ?: false

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        delegates.firstNotNullOfOrNull { it.areContentsTheSame(oldItem, newItem) } ?: false
}
