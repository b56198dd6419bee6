package ca.cyletra.android.saved

/**
 * A row of the saved list: the header or a saved item.
 */
abstract class Item
