package ca.cyletra.android.ui

/**
 * Compares one kind of row; null means "not mine" (see [ItemDiffCallbackDelegator]).
 */
interface ItemDiffCallbackDelegate<in T> {
    fun areItemsTheSame(oldItem: T, newItem: T): Boolean?

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean?
}
