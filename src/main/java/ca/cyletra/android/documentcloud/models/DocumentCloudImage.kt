/*
 * Builds one page-image URL per page of a document in a chosen Size, using the same assetUrl
 * prefix as DocumentCloud.pdfUrl.
 */
package ca.cyletra.android.documentcloud.models

data class DocumentCloudImage(val index: Int, val imageUrl: String) {
    companion object {
        @JvmStatic
        fun createList(
            documentCloud: DocumentCloud,
            size: Size
        ): MutableList<DocumentCloudImage> {
            val hits = mutableListOf<DocumentCloudImage>()
            // index is 0-based but the URL page number is i + 1; pageCount 2 with SMALL gives
            // "A/documents/7/pages/s-p1-small.gif" and "…-p2-small.gif", and pageCount 0 or less
            // gives an empty list.
            for (i in 0 until documentCloud.pageCount) {
                hits.add(
                    DocumentCloudImage(i, "${documentCloud.assetUrl}" +
                            "${"documents"}/" +
                            "${documentCloud.id}/${"pages"}/" +
                            "${documentCloud.slug}-p${i + 1}-" +
                            "${size.size}.gif"
                    )
                )
            }
            return hits
        }
    }

    enum class Size(val size: String) {
        LARGE("large"),
        NORMAL("normal"),
        SMALL("small"),
        THUMBNAIL("thumbnail")
    }
}
