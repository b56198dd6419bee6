/*
 * Turns a Bundle of string entries into a Content record describing media. The
 * getNonEmptyStringOrNull and getValidDoubleOrNull helpers read each field, so an entry that is
 * missing or empty becomes null instead of failing. Media details are grouped into Content.Media,
 * and the keywords are parsed from a JSON string with Gson. tier is set to free in every case.
 */
package ca.cyletra.android.data.model

import android.os.Bundle
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.java.KoinJavaComponent

class MediaContentSupplier : DalSupplier<Content> {

    /**
     * The logger is resolved from Koin when the object is built, so Koin must already be started
     * at that point.
     */
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)

    override fun supply(values: Bundle): Content {
        val streamType = values.getNonEmptyStringOrNull("streamtype")
        val type = values.getNonEmptyStringOrNull("type")
        val keywordsJson = values.getNonEmptyStringOrNull("keywords")
        val section = values.getNonEmptyStringOrNull("contentarea")
        val netatsId = values.getNonEmptyStringOrNull("contentid")
        val title = values.getNonEmptyStringOrNull("title")
        val cms = values.getNonEmptyStringOrNull("source").getMediaDalContentCms()

        val contentType = values.getNonEmptyStringOrNull("contenttype")
        val duration = values.getValidDoubleOrNull("duration")
        val show = values.getNonEmptyStringOrNull("show")
        val genre = values.getNonEmptyStringOrNull("genre")
        val olympicsSport = values.getNonEmptyStringOrNull("olympics_sport")

        // The positional arguments must follow the order of the Content.Media constructor, and
        // only sport is passed by name.
        val media = Content.Media(
            contentType,
            streamType,
            duration,
            type,
            show,
            genre,
            sport = olympicsSport
        )

        var keywords: Content.Keywords? = null

        // Keywords stay null when the entry is absent or empty, but a present and malformed string
        // gives an empty Keywords.
        if (keywordsJson != null) {
            try {
                keywords = Gson().fromJson(keywordsJson, Content.Keywords::class.java)
            } catch (e: JsonSyntaxException) {
                val message = "Error in parsing keywords JSON $keywordsJson: ${e.message}"

                // A wrapping Throwable carries the same message so that the logged error includes
                // the bad JSON text.
                logger.e(TAG, message, Throwable(message, JsonFailToParseException()))

                // Malformed keywords fall back to an empty set instead of failing the content
                keywords = Content.Keywords()
            }
        }

        return Content(
            area = section,
            tier = "free",
            id = netatsId,
            cms = cms,
            title = title,
            media = media,
            keywords = keywords
        )
    }
}
