/*
 * Asks an implementer to delete the items whose ids are listed.
 */
package ca.cyletra.android.saved

interface DeleteItems {
    fun deleteItems(ids: List<String>)
}
