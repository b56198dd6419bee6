package ca.cyletra.android.utils

import android.net.Uri

object CbcUriUtils {
    @JvmStatic
    fun isCbcDomain(uriString: String?): Boolean {
        if (TextUtils.isEmpty(uriString)) {
            return false
        }
        var host = Uri.parse(uriString).host
        return if (TextUtils.isEmpty(host)) {
            false
        } else (host!!.contains("www.cyletra.ca"))
    }

    /**
     * This function is based on an assumption that any link to polopoly item will have a
     * link like usual item like http host + extra parameters + news story name + the polopoly id.
     *
     * @param href the href url
     * @return if the content of the href is found and contains cbc www.cbc url it will extract it.
     * it checks if the polopoly is numeric
     */
    @JvmStatic
    fun parsePolopolyIdFromHref(href: String): String? {
        if (isCbcDomain(href)) {
            try {
                // The ID is the text after the last dash, and it must parse as an Int once dots
                // are removed. For example, "story-1.4567890" returns "1.4567890" with its dots
                // kept. Overflow or a trailing query gives null.
                val indexOfHyphen = href.lastIndexOf(DASH_STRING)
                if (indexOfHyphen == -1) return null
                val polopolyWithExtra = href.substring(indexOfHyphen + 1, href.length)
                val polopolyId = polopolyWithExtra.replace(".", EMPTY_STRING)
                Integer.parseInt(polopolyId)
                return polopolyWithExtra
            } catch (ignore: Exception) {

            }
        }
        return null
    }

    /**
     * Existing query parameters are kept, and the key and value are encoded.
     */
    @JvmStatic
    fun appendQueryParameter(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build()
            .toString()
}
