package ca.cyletra.core

/**
 * What every piece of content shares (aggregate items and images, embedded content, saved items).
 * Implementers may narrow the nullable members.
 */
interface BaseContent {
    val id: String
    val type: String
    val title: String?
    val sourceId: String?
    val source: String?
    val url: String?
    val embedTypes: String?
}
