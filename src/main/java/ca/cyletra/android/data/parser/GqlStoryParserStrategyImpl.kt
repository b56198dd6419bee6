/*
 * Turns a GraphQL story response into an ordered list of display models for a story screen. The
 * parse method picks one of two paths: a photo gallery becomes a list of gallery items, and any
 * other story becomes lead media, headline, deck, dates, byline, body, then trailing sections.
 * Both paths end with sponsor, tracking, advertising and share data. The body is built by walking
 * nested paragraph maps: text and inline HTML build up in a StringBuilder, and each media item
 * first flushes that text into a text model, so models keep document order. All body models
 * collect in the shared bodyList field, which parseBody clears first, so one instance must not run
 * two parses at once.
 */
package ca.cyletra.android.data.parser

import android.content.ContentValues
import ca.cyletra.android.ads.InReadAdConfig
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.model.gql.AdHierarchy
import ca.cyletra.android.data.model.gql.AuthPromptModel
import ca.cyletra.android.data.model.gql.AuthorInfo
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.BodyContent
import ca.cyletra.android.data.model.gql.Byline
import ca.cyletra.android.data.model.gql.ClarificationModel
import ca.cyletra.android.data.model.gql.CorrectionModel
import ca.cyletra.android.data.model.gql.Deck
import ca.cyletra.android.data.model.gql.EditorialSource
import ca.cyletra.android.data.model.gql.EmbeddedContentModel
import ca.cyletra.android.data.model.gql.Headline
import ca.cyletra.android.data.model.gql.InsertedAd
import ca.cyletra.android.data.model.gql.InsertedScrollDepthPointer
import ca.cyletra.android.data.model.gql.LastUpdatedDate
import ca.cyletra.android.data.model.gql.LeadMedia
import ca.cyletra.android.data.model.gql.MediaItemModel
import ca.cyletra.android.data.model.gql.ParagraphTitleTextModel
import ca.cyletra.android.data.model.gql.PhotoGalleryModel
import ca.cyletra.android.data.model.gql.PublishedDate
import ca.cyletra.android.data.model.gql.RelatedLinksModel
import ca.cyletra.android.data.model.gql.ShareModel
import ca.cyletra.android.data.model.gql.SimilarStoryModel
import ca.cyletra.android.data.model.gql.SponsorModel
import ca.cyletra.android.data.model.gql.StoryImageModel
import ca.cyletra.android.data.model.gql.StrongTextModel
import ca.cyletra.android.data.model.gql.TextModel
import ca.cyletra.android.data.model.gql.WordCountModel
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.model.gqlstory.GqlAuthor
import ca.cyletra.android.model.gqlstory.GqlAuthorLinks
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlClarification
import ca.cyletra.android.model.gqlstory.GqlCorrections
import ca.cyletra.android.model.gqlstory.GqlPhotoGallery
import ca.cyletra.android.model.gqlstory.GqlRelatedLinks
import ca.cyletra.android.model.gqlstory.GqlSponsor
import ca.cyletra.android.model.gqlstory.ParsedContentItem
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.insertAuthItem
import ca.cyletra.android.utils.intersperse
import ca.cyletra.android.utils.wordCount
import ca.cyletra.logging.Logger
import org.koin.java.KoinJavaComponent

/**
 * Implements the story strategy of IGqlParserStrategy; only parse produces output, and the other
 * interface methods return null. A null inReadAdConfig means the body gets no in-read ads.
 */
class GqlStoryParserStrategyImpl(
    private val inReadAdConfig: InReadAdConfig?,
    val logger: Logger,
    private val cbcEncryptedPreference: CbcEncryptedPreference
) : IGqlParserStrategy {

    /**
     * Working buffer for body models, filled by createTextModel and the handle* methods during
     * parseBody and emptied at the start of each parseBody call.
     */
    private val bodyList: ArrayList<Any> = ArrayList()

    companion object {
        private const val TAG = "GqlStoryParserStrategyImpl"
    }

    /**
     * Output order for a normal story is lead media (if recognised), headline, deck, published
     * date, last updated date, byline, body, editorial source, corrections, clarifications, author
     * info, related links and word count, then sponsor, tracking, advertising and share. A photo
     * gallery instead yields its gallery items, then the same last four. Headline, deck, the
     * dates, byline, body, tracking and share are added even when their source fields are null.
     */
    override suspend fun parse(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): ArrayList<BaseGqlModel> {
        val parsedOutput: ArrayList<BaseGqlModel> = ArrayList()

        try {
            //Check if input model exists
            if (inputModel == null) {
                // A null input model is logged and gives an empty list, not null.
                logger.e(
                    TAG,
                    "inputModel is null in story parser",
                    Throwable("inputModel is null for story $contentId")
                )
                return parsedOutput
            }

            val storyContentItem = inputModel.data?.contentItem

            //Session Counter
            val counter = Injector.provideSessionStoriesCounter(CbcApplication.context)
            // The session's story count decides further down whether the sign-in prompt is shown.
            val count = counter.count

            // A gallery with a null photoGallery adds no gallery items, but it still gets sponsor,
            // tracking, advertising and share models.
            if (storyContentItem?.type == "photogallery") {
                //Photo Gallery
                storyContentItem.photoGallery?.let {
                    parsedOutput.addAll(parsePhotoGallery(it, contentId))
                }
            } else {
                //Normal Story

                //Lead Media
                storyContentItem?.leadMedia?.let { leadMedia ->
                    parseLeadMedia(leadMedia, storyContentItem.flag, contentId)?.let {
                        // parseLeadMedia returns null for an unknown __typename, so the story then
                        // has no lead media model.
                        parsedOutput.add(it)
                    }
                }

                //Headline
                val headline = parseHeadline(storyContentItem)
                parsedOutput.add(headline)

                //Deck
                val deck = parseDeck(storyContentItem)
                parsedOutput.add(deck)

                //Published Date
                val publishedDate = parsePublishedDate(storyContentItem)
                parsedOutput.add(publishedDate)

                //Last Updated Date
                val lastUpdated = parseLastUpdatedDate(storyContentItem)
                parsedOutput.add(lastUpdated)

                //Body
                val body = parseBody(storyContentItem?.body?.parsed, storyContentItem?.sourceId)

                //Byline
                val byline = parseAuthorsForByline(
                    storyContentItem?.authors,
                    storyContentItem?.byline
                )
                // The byline goes into the output before the body, even though the body is parsed
                // first.
                parsedOutput.add(byline)

                //IN-READ
                val bodyWithAd =
                    insertAds(
                        body.bodyComponents,
                        inReadAdConfig,
                        storyContentItem?.advertising?.exclusions ?: ""
                    )

                //SCROLL DEPTH POINTER
                val appConfigRepo: RemoteAppConfigRepository =
                    KoinJavaComponent.get(RemoteAppConfigRepository::class.java)
                // The scroll depth pointer is inserted only when remote config is loaded,
                // readVerbSpecs is present and active, and the story has a word count. It goes
                // into the body after the ads, so the index counts ad slots as items.
                appConfigRepo.get()?.run {
                    readVerbSpecs?.let {
                        if (it.isActive) {
                            val wordCount = getWordCount(storyContentItem)
                            wordCount?.let { wordCount ->
                                getIndexForScrollDepth(
                                    bodyWithAd,
                                    it.scrollDepthPercent,
                                    wordCount
                                ).let {
                                    // getIndexForScrollDepth returns at most the list size, so add
                                    // either inserts within the list or appends at its end.
                                    bodyWithAd.add(it, InsertedScrollDepthPointer(1))
                                }
                            }
                        }
                    }
                }

                //Auth Prompt on every 4th story for signed-out users
                val displayAuthPrompt =
                    count % 4 == 0L && TextUtils.isEmpty(cbcEncryptedPreference.lRUserId)
                // The prompt is requested when the session count is a multiple of 4 (0, 4, 8, …)
                // and no user id is stored. For a count of 6 it is not requested; for 8 with an
                // empty lRUserId it is. Position 6 is passed on to insertAuthItem.
                val bodyWithAuthPrompt = bodyWithAd.insertAuthItem(
                    authPromptPosition = 6,
                    intersperseAuth = displayAuthPrompt,
                    input = AuthPromptModel("auth")
                )

                //Body
                val bodyContent = BodyContent(bodyWithAuthPrompt)
                // The body model carries the list that has already had ads, the pointer and the
                // prompt inserted, in that order.
                parsedOutput.add(bodyContent)

                //Editorial Source
                val editorialSource =
                    parseEditorialSource(storyContentItem?.editorialSource)
                // A null editorial source adds nothing. An empty corrections, clarifications or
                // related links list below also adds nothing.
                editorialSource?.let { parsedOutput.add(it) }

                //Corrections data
                val correctionsList =
                    parseCorrections(storyContentItem?.corrections)
                if (correctionsList.isNotEmpty()) {
                    parsedOutput.addAll(correctionsList)
                }

                //Clarifications data
                val clarificationsList =
                    parseClarifications(storyContentItem?.clarifications)
                if (clarificationsList.isNotEmpty()) {
                    parsedOutput.addAll(clarificationsList)
                }

                //Authors Data
                val authorsForStoryInfo =
                    parseAuthorsForStoryInfo(storyContentItem?.authors, storyContentItem?.authorDisplay)
                authorsForStoryInfo?.let {
                    parsedOutput.add(it)
                }

                //Related links
                val relatedLinksList =
                    parseRelatedLinks(storyContentItem?.relatedLinks)
                if (relatedLinksList.isNotEmpty()) {
                    parsedOutput.addAll(relatedLinksList)
                }

                //Word Count
                storyContentItem?.wordCount?.let {
                    // The word count model is added only when the story has a wordCount; the same
                    // value also drives the scroll depth pointer above.
                    parsedOutput.add(WordCountModel(it))
                }
            }

            //Sponsor
            storyContentItem?.sponsor?.let {
                // The sponsor, tracking, advertising and share steps run for both galleries and
                // normal stories.
                val sponsorData = parseSponsor(it)
                parsedOutput.add(sponsorData)
            }

            //Tracking
            val parseData = parseTracking(storyContentItem)
            parsedOutput.add(parseData)

            //Advertising
            val adHierarchy = parseAdvertising(storyContentItem)
            adHierarchy?.let {
                parsedOutput.add(it)
            }

            //Share
            val shareData = parseShareData(storyContentItem)
            parsedOutput.add(shareData)
        } catch (e: Exception) {
            // Any exception here stops parsing. The models added so far are still returned, so
            // callers can get a partial list. Body errors are caught inside parseBody and do not
            // reach this handler.
            logger.e(
                TAG,
                "Failed to parse story $contentId",
                Throwable("Failed to parse $contentId with error ${e.message}")
            )
        }

        return parsedOutput
    }

    override fun parseNotification(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        // Returns null for every input.
        return null
    }

    override suspend fun parseStory(contentId: String?): ArrayList<ContentValues>? {
        // Returns null for every contentId.
        return null
    }

    override suspend fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        // Returns null for every input.
        return null
    }

    /**
     * Chooses the lead media parser by the GraphQL "__typename" key: "Image" and "ContentItem" are
     * handled, and any other value is logged and gives null.
     */
    private fun parseLeadMedia(
        jsonLeadMedia: Map<String, Any>,
        flag: String?,
        contentId: String?
    ): LeadMedia? {
        return when {
            jsonLeadMedia["__typename"] == "Image" -> {
                parseLeadMediaImage(jsonLeadMedia, flag)
            }
            jsonLeadMedia["__typename"] == "ContentItem" -> {
                parseLeadMediaContentItem(jsonLeadMedia, flag)
            }
            else -> {
                logger.e(
                    TAG,
                    "New type on lead media content",
                    Throwable(
                        "New type ${jsonLeadMedia["__typename"]} for " +
                                "lead media in " +
                                "story $contentId"
                    )
                )
                null
            }
        }
    }

    /**
     * Returns a new empty list when arr is null, and arr unchanged when there is no config or ads
     * are disabled. Otherwise intersperse places InsertedAd items using the config's leading,
     * between and trailing paragraph counts, and every ad carries the story's exclusions string.
     */
    private fun insertAds(
        arr: ArrayList<Any>?, inReadAdConfig: InReadAdConfig?, exclusions: String = ""
    ): ArrayList<Any> {
        return arr?.let {
            inReadAdConfig?.let {
                if (it.isAdsEnabled)
                    arr.intersperse(
                        input = InsertedAd(exclusions = exclusions),
                        patternsBetweenInput = it.paragraphsBetweenAds,
                        leadingPatterns = it.leadingParagraphs,
                        trailingPatterns = it.trailingParagraphs,
                        intersperseAds = true
                    ) else
                    arr
            } ?: run {
                arr
            }
        } ?: run {
            arrayListOf()
        }
    }

    private fun parseHeadline(jsonContentItem: StoryContentItem?): Headline {
        return Headline(title = jsonContentItem?.title)
    }

    private fun parseDeck(jsonContentItem: StoryContentItem?): Deck {
        return Deck(deck = jsonContentItem?.deck)
    }

    private fun parseEditorialSource(editorialSource: String?): EditorialSource? {
        return editorialSource?.let {
            EditorialSource(it)
        }
    }

    private fun getWordCount(jsonContentItem: StoryContentItem?): Int? {
        return jsonContentItem?.wordCount
    }

    private fun parsePublishedDate(jsonContentItem: StoryContentItem?): PublishedDate {
        return PublishedDate(publishedAt = jsonContentItem?.publishedAt)
    }

    private fun parseLastUpdatedDate(jsonContentItem: StoryContentItem?): LastUpdatedDate {
        return LastUpdatedDate(updatedAt = jsonContentItem?.updatedAt)
    }

    /**
     * Builds the author card from the first author only. It gives null when authorDisplay is null
     * or "none", when the list is null or empty, or when that author's name is null, empty or the
     * literal text "null". Only the 1:1 photo aspect gives the photo URL.
     */
    private fun parseAuthorsForStoryInfo(
        authorsList: List<GqlAuthor>?,
        authorDisplay: String?
    ): AuthorInfo? {
        if (authorDisplay == null || authorDisplay == "none" || authorsList == null)
            return null

        val author = if (authorsList.isEmpty()) null else authorsList[0]

        // The name checks in this condition make the non-null assertion in the AuthorInfo call
        // hold.
        return if (author != null && author.name != null && author.name != "" && author.name != "null") {
            var imageUrl: String? = null
            author.photo?.run {
                this.aspects?.ratio1x1?.let {
                    imageUrl = it.url
                }
            }
            AuthorInfo(
                name = author.name!!, title = author.title,
                photoUrl = imageUrl, bio = author.biography,
                links = parseAuthorLinks(author.links)
            )
        } else {
            null
        }
    }

    /**
     * Joins non-null links as "title|url^^", one after another. For links (A, u1) and (B, u2) the
     * result is "A|u1^^B|u2^^". Null links are skipped, and a null list gives an empty string.
     */
    private fun parseAuthorLinks(links: List<GqlAuthorLinks?>?): String {
        val builder = StringBuilder()
        if (links != null) {
            for (link in links) {
                link?.let {
                    builder.append(it.title)
                    builder.append("|")
                    builder.append(it.url)
                    builder.append("^^")
                }
            }
        }
        return builder.toString()
    }

    /**
     * Joins every author name with ", " and adds the byline text at the end. For authors Ann and
     * Bo and a null byline the builder holds "Ann, Bo, ": trim removes the space and trimEnd(',')
     * removes the last comma, giving "Ann, Bo". With byline "Staff" the result is "Ann, Bo,
     * Staff".
     */
    private fun parseAuthorsForByline(authorsList: List<GqlAuthor>?, byline: String?): Byline {
        val builder = StringBuilder()
        if (authorsList != null) {
            for (author in authorsList) {
                builder.append(author.name)
                builder.append(", ")
            }
        }
        builder.append(byline ?: "")
        val modifiedByline = builder.toString().trim().trimEnd(',')
        return Byline(modifiedByline)
    }

    /**
     * Maps each clarification to a message plus a date string. The epoch value is passed as text
     * to DateUtils.getStringDateFormatted with the two month-day-year-time patterns. A null list
     * gives an empty list.
     */
    private fun parseClarifications(
        clarifications: List<GqlClarification>?
    ): ArrayList<ClarificationModel> {
        val clarificationList = ArrayList<ClarificationModel>()

        clarifications?.let {
            for (clarification in it)
                clarificationList.add(
                    ClarificationModel(
                        message = clarification.clarification,
                        createdAt = DateUtils.getStringDateFormatted(
                            clarification.epochDate.toString(),
                            "MMM d, yyyy h:mm a z",
                            "MMMM d, yyyy h:mm a z"
                        )
                    )
                )
        }

        return clarificationList
    }

    /**
     * Same mapping and date formatting as parseClarifications, applied to corrections.
     */
    private fun parseCorrections(
        corrections: List<GqlCorrections>?
    ): ArrayList<CorrectionModel> {
        val correctionsList = ArrayList<CorrectionModel>()
        corrections?.let {
            for (correction in it)
                correctionsList.add(
                    CorrectionModel(
                        message = correction.correction,
                        createdAt = DateUtils.getStringDateFormatted(
                            correction.epochDate.toString(),
                            "MMM d, yyyy h:mm a z",
                            "MMMM d, yyyy h:mm a z"
                        )
                    )
                )
        }

        return correctionsList
    }

    private fun parseShareData(
        parsedContentItem: StoryContentItem?
    ): ShareModel {
        return ShareModel(
            headline = parsedContentItem?.title,
            description = parsedContentItem?.description,
            url = parsedContentItem?.url
        )
    }

    /**
     * Gives null unless the story has a section and that section has advertising data.
     * contentCategory is read inside the advertising scope.
     */
    private fun parseAdvertising(
        parsedContentItem: StoryContentItem?
    ): AdHierarchy? {
        return parsedContentItem?.section?.run {
            advertising?.run {
                AdHierarchy(contentCategory)
            }
        }
    }

    /**
     * Picks where the scroll depth pointer goes. A percentage above 1 puts it just after the last
     * TextModel, or at 0 when there is none or arr is null. A negative percentage gives 0. A value
     * from 0 to 1 inclusive uses running word counts.
     */
    private fun getIndexForScrollDepth(
        arr: ArrayList<Any>?,
        scrollDepthPercentage: Double,
        wordCount: Int
    ): Int {
        var index: Int
        if (scrollDepthPercentage > 1) {
            try {
                // last throws NoSuchElementException when no item is a TextModel; the catch below
                // turns that into 0.
                index = arr?.withIndex()?.last { it.value is TextModel }?.index?.plus(1) ?: 0
            } catch (e: NoSuchElementException) {
                //No text paragraph in the body, keep the pointer at position 0
                index = 0
            }
        } else if (scrollDepthPercentage < 0) {
            index = 0
        } else {
            index = 0
            var wordsCountFromStory = 0

            // A word count of zero or less skips the scan and keeps index 0. Otherwise the target
            // is percentage times word count: for 0.5 of 100 words the target is 50, and
            // TextModels of 30 and 30 words at positions 0 and 1 reach 60 at position 1, so the
            // pointer goes at 2.
            wordCount.takeIf { it > 0 }?.let { wordCountOfStory ->
                val scrollDepthWordCount = scrollDepthPercentage * wordCountOfStory
                arr?.forEachIndexed { idx, item ->

                    if (item is TextModel) {
                        wordsCountFromStory += item.wordCount
                    }
                    // The check runs on every item, not just text items. With a target of 0, the
                    // first item meets it and the index is 1. If the running total never reaches
                    // the target, the index stays 0.
                    if (wordsCountFromStory >= scrollDepthWordCount) {
                        index = idx + 1
                        // forEachIndexed is inline, so return@let leaves the let block and ends
                        // the scan at the first position that reaches the target.
                        return@let
                    }
                }
            }
        }
        return index
    }

    /**
     * Each related link keeps its url, type and flag. Its title becomes livePrefix and its
     * sourceId becomes headline. A null list gives an empty list.
     */
    private fun parseRelatedLinks(
        relatedLinks: List<GqlRelatedLinks>?
    ): ArrayList<RelatedLinksModel> {
        val relatedLinksData = ArrayList<RelatedLinksModel>()
        relatedLinks?.let {
            for (relatedLink in relatedLinks) {
                relatedLinksData.add(
                    RelatedLinksModel(
                        livePrefix = relatedLink.title,
                        headline = relatedLink.sourceId,
                        url = relatedLink.url,
                        type = relatedLink.type,
                        flag = relatedLink.flag
                    )
                )
            }
        }

        return relatedLinksData
    }

    private fun parseSponsor(sponsor: GqlSponsor): SponsorModel {
        return SponsorModel(sponsor.name)
    }

    /**
     * Resets bodyList and parses paragraphs in order. An exception stops the remaining paragraphs,
     * but models already added stay and are returned after the error is logged.
     */
    private fun parseBody(
        parsedList: List<ParsedContentItem>?,
        sourceId: String?
    ): BodyContent {
        try {
            bodyList.clear()
            parsedList?.let {
                for (paragraph in it) {
                    parseParagraphItem(paragraph, sourceId)
                }
            }
        } catch (e: Exception) {
            logger.e(
                TAG,
                "Failed to parse the story body $sourceId",
                Throwable("Failed to parse story body of $sourceId")
            )
        }

        return BodyContent(bodyComponents = bodyList)
    }

    /**
     * Rebuilds one paragraph as HTML text. A "text" entry is appended as is. An "html" entry adds
     * its opening tag, its children through getContent, then its closing tag. Any other type is
     * media and goes to parseMediaContents. Whatever text is left at the end becomes a model
     * wrapped in the paragraph's tag.
     */
    private fun parseParagraphItem(paragraph: ParsedContentItem, sourceId: String?) {
        val data = StringBuilder()
        for (item in paragraph.content) {
            when (item["type"]) {
                "text" -> data.append(item["content"] as String)
                "html" -> {
                    val tag = when {
                        // Here only the nested "attribs" map is passed, while getContent passes
                        // the whole item. That is why createTagAttribs looks for href and target
                        // both directly and under a nested "attribs" key.
                        item.containsKey("attribs") && item["attribs"] != null -> {
                            val tagName: String = item["tag"] as String
                            val attribMap: Map<String, *> =
                                item["attribs"] as Map<String, *>
                            createTagAttribs(tagName, attribMap)
                        }
                        else -> createTagAttribs(item["tag"] as String, null)
                    }

                    data.append(tag)
                    getContent(
                        item["content"] as ArrayList<Map<String, *>>,
                        data,
                        sourceId,
                        paragraph.tag
                    )

                    // The closing tag is added after the children, so markup nested through
                    // getContent stays balanced in the buffer.
                    data.append("</" + item["tag"] + ">")
                }
                else -> {
                    // A media entry directly under the paragraph flushes the text before it, so
                    // that text becomes its own model ahead of the media.
                    parseMediaContents(item, data, paragraph.tag, sourceId)

                }
            }
        }

        createTextModel(data, paragraph.tag)
    }

    /**
     * Flushes the buffered text into a model and clears the buffer before adding the media model,
     * so body order follows the source order. The flush happens even for an unknown media type,
     * which is logged and adds nothing.
     */
    private fun parseMediaContents(
        item: Map<String, Any?>,
        sb: StringBuilder,
        tag: String?,
        sourceId: String?
    ) {
        // Text that is empty once HTML is stripped is left in the buffer rather than turned into a
        // model.
        if (!TextUtils.isEmpty(removeHtmlFromStringWithRegex(sb.toString()))) {
            createTextModel(sb, tag)
            sb.clear()
        }

        when (item["type"]) {
            "polopoly_similar" -> {
                handleSimilarItem(item)
            }

            "polopoly_image" -> {
                handleImage(item)
            }

            "polopoly_media", "polopoly_photogallery" -> {
                handleMediaItems(item)
            }

            "polopoly_embed" -> {
                handleEmbeddedContent(item)
            }

            else -> logger.e(
                TAG,
                "New type of data",
                Throwable("New type of data received for $sourceId: ${item["type"]}")
            )
        }
    }

    /**
     * Wraps non-empty buffered text in the paragraph tag and sorts it by that tag. "h2" becomes a
     * title model, and "p" becomes a strong model when its raw text starts with "<strong>" or
     * "<em><strong>" (ignoring case). Everything else becomes a plain TextModel. Word counts come
     * from the text with HTML stripped.
     */
    private fun createTextModel(sb: StringBuilder, tag: String?) {
        if (!TextUtils.isEmpty(removeHtmlFromStringWithRegex(sb.toString()))) {
            val builder = StringBuilder()
            builder.append("<$tag>")
            builder.append(sb.toString())
            builder.append("</$tag>")

            when (tag?.lowercase()) {
                "h2" -> {
                    // &nbsp; is replaced only in the rendered text. The word count is taken
                    // separately from the stripped text.
                    val text = builder.toString().replace("&nbsp;", " ")
                    bodyList.add(
                        ParagraphTitleTextModel(
                            text,
                            removeHtmlFromStringWithRegex(sb.toString()).wordCount()
                        )
                    )
                }
                "p" -> {
                    val text = builder.toString().replace("&nbsp;", " ")
                    // The prefix test runs on the buffer before the outer tag is added, so
                    // "<p><strong>…" counts as strong because the buffer starts with "<strong>".
                    if (sb.toString().startsWith("<em><strong>", true) ||
                        sb.toString().startsWith("<strong>", true)
                    ) {
                        bodyList.add(
                            StrongTextModel(
                                text,
                                removeHtmlFromStringWithRegex(sb.toString()).wordCount()
                            )
                        )
                    } else {
                        bodyList.add(
                            TextModel(
                                text,
                                removeHtmlFromStringWithRegex(sb.toString()).wordCount()
                            )
                        )
                    }
                }
                else -> {
                    val text = builder.toString().replace("&nbsp;", " ")
                    bodyList.add(
                        TextModel(
                            text,
                            removeHtmlFromStringWithRegex(sb.toString()).wordCount()
                        )
                    )
                }
            }
        }
    }

    /**
     * Recursive form of the paragraph walk for children of an inline HTML element. It appends into
     * the caller's buffer in place and keeps the paragraph tag, so text after a nested media item
     * is still wrapped in that paragraph's tag.
     */
    private fun getContent(
        contentList: ArrayList<Map<String, *>>,
        sb: StringBuilder,
        sourceId: String?,
        paragraphTag: String?
    ): String {
        for (item in contentList) {
            when (item["type"]) {
                "text" -> {
                    sb.append(item["content"])
                }
                "html" -> {

                    //Strong, Em cases
                    val tagWihAttrs = when {
                        item.containsKey("attribs") && item["attribs"] != null -> {
                            val tag = item["tag"] as String
                            // The whole item is passed as the attribute map, so anchor attributes
                            // can be found at its top level or under its "attribs" entry.
                            createTagAttribs(tag, item)
                        }
                        else -> createTagAttribs(item["tag"] as String, null)
                    }

                    sb.append(tagWihAttrs)
                    getContent(
                        item["content"] as ArrayList<Map<String, *>>,
                        sb,
                        sourceId,
                        paragraphTag
                    )
                    sb.append("</" + item["tag"] + ">")
                }
                else -> {
                    parseMediaContents(item, sb, paragraphTag, sourceId)
                }
            }
        }

        return sb.toString()
    }

    /**
     * Builds a related-story card from the item's content map. A missing or non-String url, type,
     * title or (for galleries) sourceId throws a cast error, which ends the body parse at this
     * point.
     */
    private fun handleSimilarItem(
        item: Map<String, Any?>
    ) {
        val content = item["content"] as Map<String, Any>

        val url: String = content["url"] as String
        // Title fallback order: a non-empty shareHeadline, then a non-empty deck, then title. A
        // missing or non-String title throws a cast error. That error stops the rest of the body.
        val liveTitle: String =
            if (content.containsKey("shareHeadline") && !(content["shareHeadline"] as? String).isNullOrEmpty()) content["shareHeadline"] as String
            else if (content.containsKey("deck") && !(content["deck"] as? String).isNullOrEmpty()) content["deck"] as String
            else content["title"] as String
        val embedTypes: String? = content["embedTypes"] as? String
        val type: String = content["type"] as String
        // Photo galleries, audio and video all share the "media" view type. The original type is
        // kept as subType, so a "video" item gets type "media" and subType "video".
        val viewType = when (type) {
            "photogallery", "audio", "video" -> "media"
            else -> type
        }
        // A gallery is identified by its sourceId and other types by mediaId, which may be absent.
        val id: String? = when (type) {
            "photogallery" -> content["sourceId"] as String
            else -> {
                content["mediaId"] as? String
            }
        }

        bodyList.add(
            SimilarStoryModel(
                headline = liveTitle, url = url, type = viewType,
                subType = type, mediaId = id, embedTypes = embedTypes
            )
        )
    }

    /**
     * Builds an inline image model. The display URL comes from the custom-ratio aspect, resized
     * through CbcUtils with the 620 resize token. originalUrl, description and altText use
     * toString on a nullable value, so a missing key becomes the text "null". The caption fields
     * come from the item's attribs, not from its content.
     */
    private fun handleImage(
        item: Map<String, Any?>,
    ) {
        val content = item["content"] as? Map<String, Any>

        val aspects = content?.get("aspects") as? Map<String, Any>
        val ratioCustom = aspects?.get("ratioCustom") as? Map<String, Any>
        var url = ratioCustom?.get("url") as? String
        url = url?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }
        val originalUrl = content?.get("url").toString()
        val description = content?.get("description").toString()
        val altText = content?.get("altText").toString()
        val useOriginalImage = content?.get("useOriginalImage") as? Boolean
        val credit = content?.get("credit") as? String

        //Get attribs values here
        val attribs = item["attribs"] as? Map<String, Any>
        val localCaption = attribs?.get("localCaption") as? String
        val captionVisible = attribs?.get("captionVisible") as? Boolean

        bodyList.add(
            StoryImageModel(
                url = url, originalUrl = originalUrl,
                useOriginalImage = useOriginalImage, description = description,
                altText = altText, credit = credit,
                localCaption = localCaption, captionVisible = captionVisible
            )
        )
    }

    /**
     * Builds an inline media card for audio, video or gallery items. Galleries get an empty
     * description, and their "duration" is the image count as text, so three images give "3". The
     * sourceId is passed in two argument positions.
     */
    private fun handleMediaItems(
        item: Map<String, Any?>
    ) {
        val content = item["content"] as? Map<String, Any>

        val type = content?.get("type") as? String
        val headline = content?.get("title") as? String
        val sourceId = content?.get("sourceId") as? String
        var description = if (type != "photogallery") content?.get("description") as? String else ""
        val mediaId = content?.get("mediaId") as? String
        val image = content?.get("image") as? Map<String, Any>
        val aspects = image?.get("aspects") as? Map<String, Any>
        val ratioCustom = aspects?.get("ratioCustom") as? Map<String, Any>
        var imageUrl = ratioCustom?.get("url") as? String
        imageUrl = imageUrl?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }

        val media = content?.get("media") as? Map<String, Any>
        val streamType = media?.get("streamType") as? String
        // Only a Double value is kept here, and toLong later drops any fractional part, so 1.9E9
        // becomes 1900000000.
        val onLiveTime = media?.get("onLiveTime") as? Double

        val mediaDuration = if (type != "photogallery") {
            content?.get("mediaDuration").toString()
        } else {
            // content cannot be null here, because type is read from content and must equal
            // "photogallery" to reach this branch.
            val photoGallery = content!!["photoGallery"] as? Map<String, Any>
            val images = photoGallery?.get("images") as? ArrayList<*>
            images?.size.toString()
        }
        val mediaUrl = content?.get("url").toString()

        bodyList.add(
            MediaItemModel(
                type, headline, description, mediaId, imageUrl,
                sourceId, mediaDuration, mediaUrl, sourceId, onLiveTime?.toLong(), streamType
            )
        )
    }

    /**
     * Builds an embed model for datawrapper, youtube, twitter, instagram, cardcarousel and
     * documentcloud. Any other type, or a missing content map, adds nothing and is not logged.
     */
    private fun handleEmbeddedContent(
        item: Map<String, Any?>
    ) {

        val content = item["content"] as? Map<String, Any>

        content?.let {
            val type = it["type"].toString()
            val introText = it["introtext"].toString()

            val embeddedContent = when (type) {
                "datawrapper" -> {
                    // Double quotes are escaped with a backslash, so a"b becomes a\"b; the tweet
                    // body below is escaped the same way.
                    val datawrapperEmbedCode =
                        it["embedcode"].toString().replace("\"", "\\\"")

                    val datawrapperId: String? = it["id"] as? String
                    val datawrapperUrl = it["url"].toString()
                    val datawrapperTitle = it["title"].toString()

                    EmbeddedContentModel(
                        type = type, introText = introText,
                        datawrapperEmbedCode = datawrapperEmbedCode,
                        id = datawrapperId, datawrapperTitle = datawrapperTitle,
                        url = datawrapperUrl
                    )
                }
                "youtube" -> {
                    val youtubeVideoId: String? = it["id"] as? String

                    EmbeddedContentModel(
                        type = type, introText = introText,
                        youtubeVideoId = youtubeVideoId
                    )
                }
                "twitter" -> {
                    val twitterTweet = it["body"].toString().replace("\"", "\\\"")
                    val twitterUser = it["user"] as? String
                    val twitterUrl = it["url"] as? String

                    EmbeddedContentModel(
                        type = type, introText = introText, twitterTweet = twitterTweet,
                        twitterUser = twitterUser, url = twitterUrl
                    )
                }
                "instagram" -> {
                    val instagramUrl = it["url"] as? String

                    EmbeddedContentModel(
                        type = type, introText = introText, url = instagramUrl
                    )
                }
                "cardcarousel" -> {
                    val carouselId: String? = it["id"] as? String
                    val carouselUrl = it["url"] as? String

                    EmbeddedContentModel(
                        type = type, introText = introText,
                        id = carouselId, url = carouselUrl
                    )
                }
                "documentcloud" -> {
                    val documentTitle = it["documenttitle"] as? String
                    val documentUrl = it["documenturl"] as? String
                    val documentNumber = it["documentnumber"] as? String

                    EmbeddedContentModel(
                        type = type, introText = introText, documentTitle = documentTitle,
                        documentUrl = documentUrl, documentNumber = documentNumber
                    )
                }
                else -> null
            }

            embeddedContent?.let {
                bodyList.add(
                    it
                )
            }
        }
    }

    /**
     * A null attribute map gives a bare tag. Only "a" tags get attributes, and only href and
     * target, each trimmed and read from the map first and from its nested "attribs" second. For
     * tag "a" with href " x " the result is <a href="x">, and for "em" with any attributes it is
     * <em>.
     */
    private fun createTagAttribs(tag: String, attribs: Map<String, *>?): String {
        if (attribs == null) {
            return "<$tag>"
        }
        var attributes = ""
        if (tag == "a") {
            //Anchor attributes are read from the item itself or from its nested "attribs" map
            val href = when {
                attribs.containsKey("href") ->
                    " href=\"${(attribs["href"] as? String)?.trim()}\""
                attribs.containsKey("attribs") -> {
                    val nestedAttribs = attribs["attribs"] as? Map<String, *>
                    if (nestedAttribs != null && nestedAttribs.containsKey("href"))
                        " href=\"${(nestedAttribs["href"] as String).trim()}\""
                    else
                        ""
                }
                else -> ""
            }
            var target = ""
            if (attribs.containsKey("target")) {
                target = " target=\"${(attribs["target"] as? String)?.trim()}\""
            } else if (attribs.containsKey("attribs")) {
                val nestedAttribs = attribs["attribs"] as? Map<String, *>
                if (nestedAttribs != null && nestedAttribs.containsKey("target")) {
                    target = " target=\"${(nestedAttribs["target"] as String).trim()}\""
                }
            }
            println("href: $href")
            println("target: $target")
            attributes = href + target
        }
        return "<$tag$attributes>"
    }

    /**
     * The lead image always has type "image". The thumbnail is the 16:9 aspect resized with the
     * 620 token, and the text fields use toString, so missing keys give "null".
     */
    private fun parseLeadMediaImage(
        jsonLeadMedia: Map<String, Any?>,
        flag: String?
    ): LeadMedia {
        val sourceId = jsonLeadMedia["sourceId"].toString()
        val type = "image"
        val mediaUrl = jsonLeadMedia["url"].toString()
        val description = jsonLeadMedia["description"].toString()
        val aspects = jsonLeadMedia["aspects"] as? Map<String, Any>
        val ratio16x9 = aspects?.get("ratio16x9") as? Map<String, Any>
        var thumbnailUrl = ratio16x9?.get("url") as? String
        thumbnailUrl = thumbnailUrl?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }
        val credit = jsonLeadMedia["credit"].toString()

        return LeadMedia(
            sourceId = sourceId, type = type, thumbnailUrl = thumbnailUrl,
            mediaUrl = mediaUrl, credit = credit, description = description, flag = flag
        )
    }

    /**
     * Audio and video map to the "media" view type, and other types pass through unchanged. For a
     * gallery, the duration text is its image count. The 16:9 thumbnail URL is not resized here,
     * and a missing one becomes the text "null".
     */
    private fun parseLeadMediaContentItem(
        jsonLeadMedia: Map<String, Any?>,
        flag: String?
    ): LeadMedia {
        var type = jsonLeadMedia["type"].toString()
        //Type for player
        val viewType = when (type) {
            "audio", "video" -> "media"
            else -> jsonLeadMedia["type"].toString()
        }
        val sourceId = jsonLeadMedia["sourceId"].toString()
        val mediaUrl = jsonLeadMedia["url"].toString()
        // An empty or missing mediaId falls back to sourceId: with mediaId "" and sourceId "123",
        // the mediaId used is "123".
        val mediaId =
            if (TextUtils.isEmpty(jsonLeadMedia["mediaId"]?.toString())) sourceId else jsonLeadMedia["mediaId"]?.toString()
        val mediaStreamType = jsonLeadMedia["mediaStreamType"].toString()

        val image = jsonLeadMedia["image"] as? Map<String, Any>
        val aspects = image?.get("aspects") as? Map<String, Any>
        val ratio16x9 = aspects?.get("ratio16x9") as? Map<String, Any>
        val thumbnailUrl = ratio16x9?.get("url").toString()

        val media = jsonLeadMedia["media"] as? Map<String, Any>
        val onLiveTime = media?.get("onLiveTime") as? Double

        //If type is photo gallery, get count
        val duration = when (viewType) {
            "photogallery" -> {
                val photoGallery = jsonLeadMedia["photoGallery"] as? Map<String, Any>
                val images = photoGallery?.get("images") as? ArrayList<*>
                images?.size.toString()
            }
            else -> {
                jsonLeadMedia["mediaDuration"].toString()
            }
        }
        return LeadMedia(
            sourceId, viewType, type, mediaStreamType,
            thumbnailUrl, mediaUrl, durationText = duration, mediaId = mediaId,
            flag = flag, onLiveTime = onLiveTime?.toLong()
        )
    }

    /**
     * Adds one model per gallery entry that has an image, with the 1:1 aspect as picUrl and the
     * 16:9 aspect as bigPicUrl. Entries without an image are skipped. A null image list is logged
     * and gives an empty list.
     */
    private fun parsePhotoGallery(
        gqlPhotoGallery: GqlPhotoGallery,
        contentId: String?
    ): ArrayList<PhotoGalleryModel> {

        val photoGalleryList = ArrayList<PhotoGalleryModel>()

        val images = gqlPhotoGallery.images
        if (images != null) {
            for (item in images) {
                //Extract pic of images
                item.image?.run {
                    photoGalleryList.add(
                        PhotoGalleryModel(
                            sourceId = this.sourceId, headline = this.title,
                            description = item.localDescription, credit = this.credit,
                            picUrl = this.aspects?.ratio1x1?.url,
                            bigPicUrl = this.aspects?.ratio16x9?.url
                        )
                    )
                }
            }
        } else {
            logger.e(
                TAG, "Photogallery empty",
                Throwable("Photogallery $contentId does not contain any images")
            )
        }

        return photoGalleryList
    }
}
