package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking

/**
 * A row of a sections list. Rows without tracking of their own report none.
 */
abstract class Item {
    abstract val title: String
    abstract val imageUrl: String?
    open val tracking: Tracking? get() = null
}
