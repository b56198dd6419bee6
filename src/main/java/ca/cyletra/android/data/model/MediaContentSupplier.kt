package ca.cyletra.android.data.model

import android.os.Bundle
import ca.cyletra.android.utils.getTAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.java.KoinJavaComponent

class MediaContentSupplier : DalSupplier<Content> {

    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)

    override fun supply(values: Bundle): Content {
        // Bundle keys are lowercase names, apart from olympics_sport.
        val streamType = getNonEmptyStringOrNull(values, "streamtype")
        val type = getNonEmptyStringOrNull(values, "type")
        val keywordsJson = getNonEmptyStringOrNull(values, "keywords")
        val section = getNonEmptyStringOrNull(values, "contentarea")
        val netatsId = getNonEmptyStringOrNull(values, "contentid")
        val title = getNonEmptyStringOrNull(values, "title")
        val cms = getMediaDalContentCms(getNonEmptyStringOrNull(values, "source"))

        val contentType = getNonEmptyStringOrNull(values,"contenttype")
        val duration = getValidDoubleOrNull(values,"duration")
        val show = getNonEmptyStringOrNull(values, "show")
        val genre = getNonEmptyStringOrNull(values,"genre")
        val olympicsSport = getNonEmptyStringOrNull(values,"olympics_sport")

        val media = Content.Media(
            contentType,
            streamType,
            duration,
            type,
            show,
            genre,
            olympicsSport = olympicsSport
        )

        var keywords: Content.Keywords? = null

        // Keywords stay null when the bundle gives no keywords value, and become empty Keywords
        // only when the value is malformed.
        if (keywordsJson != null) {
            try {
                // Only JsonSyntaxException is caught, so any other exception from Gson propagates
                // to the caller.
                keywords = Gson().fromJson(keywordsJson, Content.Keywords::class.java)
            } catch (e: JsonSyntaxException) {
                val message = "Error in parsing keywords JSON $keywordsJson: ${e.message}"

                logger.e(getTAG(this), message, Throwable(message, JsonFailToParseException()))

                // Malformed keywords fall back to an empty set instead of failing the content
                keywords = Content.Keywords()
            }
        }

        return Content(
            section = section,
            accessStatus = "free",
            netatsId = netatsId,
            cms = cms,
            title = title,
            media = media,
            keywords = keywords
        )
    }
}
