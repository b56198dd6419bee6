/*
 * Builds a scrolling column of plain views for one story or photo gallery. load runs on the view's
 * lifecycle scope. On IO it may count the session read and fetch the content into the content
 * provider, then queries the stored rows ordered by _id. Back on the main thread it clears the
 * column, and show turns each row into views by its kind (data2) and JSON payload (data3). A
 * content observer registered after the fetch reloads without fetching whenever the stored rows
 * change, and it is unregistered with the view. Scroll events feed the read-verb view model once a
 * word count enables it.
 */
package ca.cyletra.android.ui

import android.content.ContentValues
import android.database.ContentObserver
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.analytics.ReadVerbViewModel
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.contract.PhotoGalleryContract
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.model.gql.AuthorInfo
import ca.cyletra.android.data.model.gql.Byline
import ca.cyletra.android.data.model.gql.Deck
import ca.cyletra.android.data.model.gql.EmbeddedContentModel
import ca.cyletra.android.data.model.gql.InsertedAd
import ca.cyletra.android.data.model.gql.MediaItemModel
import ca.cyletra.android.data.model.gql.PhotoGalleryModel
import ca.cyletra.android.data.model.gql.RelatedLinksModel
import ca.cyletra.android.data.model.gql.SimilarStoryModel
import ca.cyletra.android.data.model.gql.StoryImageModel
import ca.cyletra.android.data.model.gql.TextModel
import ca.cyletra.android.data.model.gql.WordCountModel
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.documentcloud.data.DocumentCloudViewModel
import ca.cyletra.android.documentcloud.models.DocumentCloud
import ca.cyletra.android.documentcloud.models.DocumentCloudImage
import ca.cyletra.android.twitter.TweetTheme
import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.core.BaseContent
import ca.cyletra.logging.Logger
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin

/**
 * Shows one piece of content by its id, the last path segment of its data URI (a router URI, a
 * story helper URI or a story table URI all end with it). The polopoly helper fetches it into the
 * story store (the gallery store for the gallery screen); the screen then shows the stored rows in
 * order, one plain view per kind it can show.
 */
class PolopolyRouterFragment : Fragment() {

    /**
     * Rebuilt in each onCreateView; load and all the add helpers append into column.
     */
    private lateinit var column: LinearLayout
    private lateinit var scrollView: ScrollView
    private val gson = Gson()
    /**
     * startReadVerb sets this at most once per view. It is null until a word-count row arrives and
     * again after the view is destroyed, so earlier scroll callbacks do nothing.
     */
    private var readVerb: ReadVerbViewModel? = null
    /**
     * An empty marker view; scroll depth is reported once its top comes within the visible bottom
     * edge.
     */
    private var depthPointer: View? = null

    /**
     * A URI ending in /router/abc gives abc. With no data URI this is null, and load does nothing.
     */
    private val contentId: String? get() = arguments?.getString(KEY_DATA_URI)?.let { Uri.parse(it).lastPathSegment }
    private val isGallery: Boolean get() = arguments?.getString(KEY_TYPE) == "photogallery"
    private val featureName: FeatureName get() = arguments?.getParcelable("feature_name") ?: FeatureName("story")

    /** A document cloud part's metadata, written into its row by the document cloud view model. */
    private val documentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // The reload reads the store without fetching, because a fetch writes the store and would
        // fire this observer again in a loop. The view check skips changes delivered after the
        // view is gone.
        override fun onChange(selfChange: Boolean) {
            if (view != null) load(fetch = false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        scrollView = ScrollView(requireContext()).apply { addView(column) }
        // Only downward scrolls reach onScrolled. y + height is the visible bottom edge, which is
        // compared with the marker's top inside the column.
        scrollView.setOnScrollChangeListener { _, _, y, _, oldY ->
            if (y > oldY) readVerb?.onScrolled()
            depthPointer?.let { if (it.top <= y + scrollView.height) readVerb?.onScrollDepthReached() }
        }
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // countRead is true only on first creation, so a rotation does not count the story again.
        load(fetch = true, countRead = savedInstanceState == null)
    }

    override fun onDestroyView() {
        // Pairs with the registration in load; the observer refers to this fragment and would
        // outlive the view otherwise.
        requireContext().contentResolver.unregisterContentObserver(documentObserver)
        readVerb = null
        depthPointer = null
        super.onDestroyView()
    }

    /**
     * Must name the same store the fetch writes to, or the query finds no rows.
     */
    private fun storeUri(id: String): Uri =
        if (isGallery) PhotoGalleryContract.PhotoGallery.buildGalleryUri(id) else StoryContract.Story.buildStoryUri(id)

    private fun load(fetch: Boolean, countRead: Boolean = false) {
        val id = contentId ?: return
        val context = requireContext().applicationContext
        // Runs on the view lifecycle scope, so a load still in flight is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Counting, fetching and querying run on IO in this order, because the query must see
            // what the fetch wrote.
            val rows = withContext(Dispatchers.IO) {
                // Counted before the parse, which offers the sign-in prompt on every fourth story.
                if (countRead) Injector.provideSessionStoriesCounter(context).updateCount()
                if (fetch) PolopolyHelper(context).processUpdate(
                    PolopolyHelper.buildDataUri(if (isGallery) "photogallery" else "story", id), Bundle()
                )
                // Each cursor row becomes its own ContentValues; a null cursor gives an empty list
                // and an empty screen.
                context.contentResolver.query(storeUri(id), null, null, null, "_id")?.use { cursor ->
                    generateSequence { if (cursor.moveToNext()) ContentValues() else null }
                        .onEach { DatabaseUtils.cursorRowToContentValues(cursor, it) }.toList()
                }.orEmpty()
            }
            // Registered only after a fetch, and observer reloads never fetch, so only fetching
            // loads register it.
            if (fetch) context.contentResolver.registerContentObserver(storeUri(id), true, documentObserver)
            // Cleared first, because each observer reload redraws every row.
            column.removeAllViews()
            rows.forEach { show(id, it) }
            // Counts for the rating prompt only when a headline or gallery row with a payload
            // arrived, that is, when the id was found.
            if (countRead && rows.any { it.getAsString("data2") in READ_KINDS && it.getAsString("data3") != null }) {
                countStoryRead(context)
            }
        }
    }

    /** A story read counts for the rating prompt, which the main screen offers on return after the fifth. */
    private fun countStoryRead(context: android.content.Context) {
        val prefs = CbcSharedPreferences.getInstance(context).legacyPrefs
        // Read, add one, write; the first counted read stores 1 when no count is stored yet.
        prefs.edit().putInt(KEY_RATING_COUNT, prefs.getInt(KEY_RATING_COUNT, 0) + 1).apply()
    }

    private fun show(storyId: String, row: ContentValues) {
        // Rows without a payload show nothing.
        val value = row.getAsString("data3") ?: return
        // Dispatches on the row kind in data2, and unknown kinds are skipped. A scroll-depth row
        // adds the empty marker view, an auth prompt row adds the sign-in button, and a word-count
        // row starts the read verb.
        when (row.getAsString("data2")) {
            "headline" -> addText(value).textSize = 24f
            "deck" -> addText(parse<Deck>(value).deck)
            "byline" -> addText(parse<Byline>(value).byline)
            "authorinfo" -> parse<AuthorInfo>(value).run { addText(listOfNotNull(name, title, bio).joinToString("\n")) }
            "leadmedia" -> addImage(row.getAsString("data11"), null)
            "textmodel", "strongtextmodel", "paragraphtitletextmodel" -> addText(parse<TextModel>(value).text, html = true)
            "storyimagemodel" -> parse<StoryImageModel>(value).run {
                // Falls back to originalUrl for the image and to description for the caption; a
                // captionVisible of null counts as visible.
                addImage(url ?: originalUrl, altText)
                if (captionVisible != false) addText(localCaption ?: description)
            }
            "photogallerymodel" -> parse<PhotoGalleryModel>(value).run {
                addImage(bigPicUrl ?: picUrl, headline)
                addText(description, html = true)
                addText(credit)
            }
            "mediaitemmodel" -> parse<MediaItemModel>(value).takeIf { it.type == "photogallery" }?.run {
                // Only media items of type "photogallery" get here; any other type yields null and
                // adds nothing.
                addImage(imageUrl, headline)
                // Tapping opens the gallery through the navigator; content() gives null when there
                // is no sourceId and mediaUrl holds no content-id match.
                addText(headline).setOnClickListener { open(content(sourceId, "photogallery", headline, mediaUrl, null)) }
            }
            "similarstorymodel" -> parse<SimilarStoryModel>(value).run {
                addText(headline).setOnClickListener { open(content(mediaId, subType, headline, url, embedTypes)) }
            }
            // The parser puts a related link's title in livePrefix and its source id in headline.
            "relatedlinksmodel" -> parse<RelatedLinksModel>(value).run {
                addText(livePrefix).setOnClickListener { open(content(headline, type ?: "story", livePrefix, url, null)) }
            }
            "twitter" -> showTweet(parse<EmbeddedContentModel>(value))
            "documentcloud" -> showDocument(storyId, row, parse<EmbeddedContentModel>(value))
            "insertedad" -> showAd(parse<InsertedAd>(value), row.getAsString("ad_hierarchy"))
            "insertedscrolldepthpointer" -> depthPointer = View(requireContext()).also { column.addView(it) }
            "authpromptmodel" -> addSignInPrompt(storyId)
            "wordcountmodel" -> startReadVerb(parse<WordCountModel>(value).wordCount)
        }
    }

    /**
     * Gson parses the payload into the requested class; malformed JSON throws out of show and so
     * out of load's coroutine.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, T::class.java)

    private fun addText(text: String?, html: Boolean = false): TextView = TextView(requireContext()).apply {
        // HTML is parsed in compact mode and then trimmed, because the parse can leave trailing
        // whitespace after blocks.
        this.text = if (html) HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim() else text
        // The body's links are spans of the HTML; only a link movement method hands their taps on.
        if (html) movementMethod = LinkMovementMethod.getInstance()
        column.addView(this)
    }

    private fun addImage(url: String?, description: String?) {
        val image = ImageView(requireContext()).apply {
            adjustViewBounds = true
            contentDescription = description
        }
        column.addView(image)
        // Glide ties the request to this fragment's lifecycle.
        Glide.with(this).load(url).into(image)
    }

    private fun showTweet(tweet: EmbeddedContentModel) {
        val url = tweet.url ?: return
        // The holder is added at once, so the post keeps its place in the column while its HTML
        // arrives asynchronously.
        val holder = LinearLayout(requireContext()).also { column.addView(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The theme follows the app's current dark flag; the two booleans keep media and hide
            // the thread.
            val theme = if (CbcUtils.CURRENT_THEME_DARK) TweetTheme.DARK else TweetTheme.LIGHT
            val html = getKoin().get<TwitterClient>().getEmbeddedTweetHtml(url, theme, false, true)
            // Nothing is added when the client returns null; the post URL serves as the base URL
            // for relative links in the HTML.
            html?.let { WebView(requireContext()).apply { loadDataWithBaseURL(url, it, "text/html", "utf-8", null) } }
                ?.let { holder.addView(it) }
        }
    }

    /**
     * The document's metadata is fetched once into its row (or the view model's error marker);
     * its pages show once it is there.
     */
    private fun showDocument(storyId: String, row: ContentValues, document: EmbeddedContentModel) {
        addText(document.documentTitle ?: document.introText).setOnClickListener {
            document.documentUrl?.let { CustomTab.openCustomTab(requireContext(), it) }
        }
        // data8 holds the document number and data9 its metadata JSON or the error marker; with no
        // number, only the title shows.
        val number = row.getAsString("data8") ?: return
        val metadata = row.getAsString("data9")
        if (metadata == null) {
            // The view model writes data9, which fires the observer and reloads the screen; the
            // next pass finds the metadata.
            ViewModelProvider(this)[DocumentCloudViewModel::class.java].fetchAndStoreDocumentCloudItem(storyId, number)
        } else if (metadata != "error_fetching_metadata") {
            // Each page then shows as a normal-size image described by the document title.
            val documentCloud = Moshi.Builder().build().adapter(DocumentCloud::class.java).fromJson(metadata) ?: return
            DocumentCloudImage.createList(documentCloud, DocumentCloudImage.Size.NORMAL)
                .forEach { addImage(it.imageUrl, documentCloud.title) }
        }
    }

    /** In-read ads go to the lineup ads' unit, under the story's ad hierarchy. */
    private fun showAd(ad: InsertedAd, adHierarchy: String?) {
        val adUnit = getKoin().get<RemoteAppConfigRepository>().get()?.lineupAds?.adUnit ?: return
        val adProvider = getKoin().get<AdProvider>()
        // A 300×250 slot takes the ad's index as its position key and loads with the ad's
        // exclusions; with no ad unit in the remote config, no slot is added.
        val adView = adProvider.createAd(requireContext(), AdSize(300, 250), adUnit, adHierarchy, ad.index.toString())
        column.addView(adView)
        adProvider.loadAd(adView, ad.exclusions, null)
    }

    /** Remembers the story so that the sign-in callback (RouterActivity) reopens it. */
    private fun addSignInPrompt(storyId: String) {
        val button = Button(requireContext()).apply { setText(R.string.sign_in) }
        button.setOnClickListener {
            CbcSharedPreferences.getInstance(requireContext()).apply {
                putBoolean("clickedInlineAuthBtn", true)
                putString("inLineAuthStoryId", storyId)
                // The feature name is stored as Gson JSON, so whoever reads it must decode it the
                // same way.
                putString("inlineAuthFeatureName", gson.toJson(featureName))
            }
            CustomTab.openCustomTab(requireContext(), SIGN_IN_URL)
        }
        column.addView(button)
    }

    /** The READ event goes once the remote config's read conditions are met for this story. */
    private fun startReadVerb(wordCount: Int) {
        // Only the first word-count row counts, and the read verb also needs active specs in the
        // remote config.
        if (readVerb != null) return
        val specs = getKoin().get<RemoteAppConfigRepository>().get()?.readVerbSpecs?.takeIf { it.isActive } ?: return
        val factory = ReadVerbViewModel.Factory(wordCount, getKoin().get<Logger>(), MediaQuery(requireContext()), specs)
        readVerb = ViewModelProvider(this, factory)[ReadVerbViewModel::class.java].also { viewModel ->
            viewModel.getReadEvent().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    // The event wrapper hands its content out once, so a value delivered again
                    // after re-observing does not track READ twice.
                    CbcTracking.trackContentView(requireContext(), bundleOf("event" to "READ", "contentid" to contentId))
                }
            }
        }
    }

    /** A linked item by its id, else the content id its address carries. */
    private fun content(id: String?, type: String, title: String?, url: String?, embedTypes: String?): BaseContent? {
        // The id wins; otherwise the first CONTENT_ID_IN_URL match in the URL is used; with
        // neither, null goes to the navigator.
        val contentId = id ?: url?.let { CONTENT_ID_IN_URL.find(it)?.value } ?: return null
        return object : BaseContent {
            override val id = contentId
            override val type = type
            override val title = title
            override val sourceId = contentId
            override val source: String? = null
            override val url = url
            override val embedTypes = embedTypes
        }
    }

    private fun open(content: BaseContent?) {
        // The navigator singleton is bound to the current activity before each navigation.
        getKoin().get<BaseContentNavigator>().apply { initialize(requireActivity()) }.navigate(content, featureName)
    }

    companion object {
        private const val KEY_DATA_URI = "key_data_uri"
        private const val KEY_TYPE = "key_type"
        private const val KEY_RATING_COUNT = "key_in_app_rating_story_count"
        private const val SIGN_IN_URL =
            "https://accounts.example/account/login?didomiConfig.notice.enable=false&returnto=exampleapp://authenticate&referrer=exampleapp://authenticate&webview=true&mobile=true"
        /**
         * Matches "1." followed by exactly seven digits, anywhere in the URL.
         */
        private val CONTENT_ID_IN_URL = "1\\.\\d{7}".toRegex()
        /** The rows that make a story or gallery read: what an unknown id does not give. */
        private val READ_KINDS = setOf("headline", "photogallerymodel")

        /**
         * The content id as the last path segment; the caller's context, if any, as a query
         * parameter.
         */
        @JvmStatic
        fun buildRouterUri(contentId: String, context: String?): Uri {
            val uri = PolopolyHelper.buildDataUri("router", contentId)
            // For example, content id abc with context home appends ?context=home to the router
            // data URI.
            return if (context == null) uri else uri.buildUpon().appendQueryParameter("context", context).build()
        }

        /** [type] "photogallery" keeps the content in the gallery store, anything else in the story store. */
        @JvmStatic
        fun newInstance(dataUri: String?, featureName: FeatureName?, type: String = "story"): PolopolyRouterFragment =
            PolopolyRouterFragment().apply {
                // The feature name is stored as a parcelable, and KEY_TYPE later selects the store
                // that load uses.
                arguments = bundleOf(KEY_DATA_URI to dataUri, "feature_name" to featureName, KEY_TYPE to type)
            }
    }
}
