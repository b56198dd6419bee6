/*
 * Acts as a pass-through screen: onCreate reads the launching intent once, picks a single
 * destination, and finishes itself right before starting that destination. An "authenticate" URI
 * first goes through handleAuthenticationRedirection, which updates sign-in state through
 * MainViewModel; it may then reopen a story saved in shared preferences. Other URIs are scanned
 * for a content id, and intents without a URI are read from their extras. The result is routed in
 * a fixed priority: story, splash after authentication, main screen tab or drawer, a section found
 * through DeepLinkLineupDao, and finally a web view. Every route except splash and web view also
 * passes through getFeatureNameAndTrackReferral.
 */
package ca.cyletra.android.news.refresh.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.bucket.navigation.BucketAction
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.db.DeepLinkLineupDao
import ca.cyletra.android.data.entities.DeepLinkLineup
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.lineup.navigation.LineupAction
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.main.MainViewModel
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.news.refresh.utils.NotificationUtils
import ca.cyletra.android.ui.BaseActivity
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.ReferrerTrackerHelper
import ca.cyletra.android.utils.TextUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

/**
 * Routes incoming deep links, notifications and authentication callbacks to the matching screen.
 */
class RouterActivity : BaseActivity() {

    /**
     * Assigned at the top of onCreate, before handleAuthenticationRedirection reads it. Reading a
     * lateinit property before it is assigned throws, so that order must stay.
     */
    private lateinit var mainViewModel: MainViewModel
    var stackBuilder = TaskStackBuilder.create(this)

    /**
     * The story_uri, deeplink and isAuthRedirect locals are filled first and then drive one branch
     * of the chain at the end. For example, an intent with no URI and the extra deeplinkTab="2"
     * leaves story_uri null and isAuthRedirect false, so it reaches redirectToMainActivity("2",
     * null, ...).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logger.i(TAG, "onCreate(...)")
        super.onCreate(savedInstanceState)
        val intent = intent
        val bundle = Bundle()
        var story_uri: String? = null
        val contextExtra = intent.getStringExtra("context")
        var deeplinkTab: String? = null
        var deeplinkSection: String? = null
        var deeplinkDrawer: String? = null
        // Set for every "authenticate" callback, whether or not a story is restored, so a callback
        // without a saved story ends at the splash screen.
        var isAuthRedirect = false

        //Initialize injected view models
        mainViewModel = ViewModelProvider(
            this,
            KoinJavaComponent.get<MainViewModel.Factory>(MainViewModel.Factory::class.java)
        )[MainViewModel::class.java]

        if (intent.data != null) {
            val data = intent.data!!
            // The host check happens here and is repeated inside handleAuthenticationRedirection,
            // which records an auth exception for any other host.
            if (data.host != null && data.host == "authenticate") {
                //Callback received from custom tabs
                handleAuthenticationRedirection(intent)

                //get data from CBCSharedPreferences and resetInlinePromptPrefs
                val sharedPreferences = CbcSharedPreferences.getInstance(this)

                // When this flag is set, the user signed in from an inline prompt inside a story,
                // and the stored values rebuild that story's swipe view.
                if (sharedPreferences.getBoolean("clickedInlineAuthBtn", false)) {

                    val gson = Gson()

                    val storyId =
                        sharedPreferences.getString("inLineAuthStoryId", null)

                    val aggregateRequestJson =
                        sharedPreferences.getString("inlineAuthAggregateRequest", null)

                    val featureNameJson =
                        sharedPreferences.getString("inlineAuthFeatureName", null)

                    // A non-empty story_uri takes priority at the branch below, so this user lands
                    // back on the story rather than on splash, even though isAuthRedirect is true.
                    story_uri = StoryContract.Story.buildStoryUri(storyId).toString()

                    bundle.putString("SWIPE_STARTING_POSITION", storyId)
                    bundle.putBoolean("IS_SWIPE_VIEW", true)
                    bundle.putString("key_type", "story")


                    var aggregateRequest: AggregateRequest? = null

                    // The request is only deserialized when the stored JSON is non-empty, and it
                    // is only added to the bundle when parsing produced an object.
                    if (!TextUtils.isEmpty(aggregateRequestJson)) {
                        aggregateRequest = gson.fromJson(aggregateRequestJson, AggregateRequest::class.java)
                    }

                    if (aggregateRequest != null) {
                        bundle.putParcelable("aggregate_request", aggregateRequest)
                    }

                    val featureName = gson.fromJson(featureNameJson, FeatureName::class.java)
                    // openStory later copies this bundle over its own, so this stored feature name
                    // replaces the one built from the deeplink.
                    bundle.putParcelable("feature_name", featureName)

                    // Runs only after all three stored values have been read into locals above.
                    sharedPreferences.resetInlinePromptPrefs()
                }
                isAuthRedirect = true
            } else {
                // A path that does not start with "news" is only logged; matching still continues.
                val pathSegments = data.pathSegments
                if (PATH_NEWS != pathSegments.firstOrNull()) {
                    logger.i(TAG, "data path is not /news")
                }
                // URIs with fewer than two path segments are not scanned. Otherwise the first
                // substring of the whole URI matching "1." plus seven digits becomes the id. For
                // example, ".../news/canada/story-1.1234567" yields "1.1234567".
                val m = if (1 < pathSegments.size) CbcUtils.getMatcher("1.\\d{7}", data.toString()) else null
                if (m != null && m.find()) {
                    val contentId = m.group()
                    story_uri = PolopolyRouterFragment.buildRouterUri(contentId, contextExtra).toString()
                }
            }
        } else {
            // Without a URI, the destination comes only from extras: a content id for a story, or
            // tab, section and side menu names.
            val contentId = intent.getStringExtra("key_content_id")
            if (contentId != null) {
                story_uri = PolopolyRouterFragment.buildRouterUri(contentId, contextExtra).toString()
            }

            deeplinkTab = intent.getStringExtra("deeplinkTab")
            deeplinkSection = intent.getStringExtra("deeplinkSection")
            deeplinkDrawer = intent.getStringExtra("deeplinkSideMenu")
        }
        // Computed for every route, because each open method uses it to choose notification
        // tracking and the feature name.
        val isNotification = NotificationUtils.isFromNotification(
            applicationContext, intent
        )


        if (!TextUtils.isEmpty(story_uri)) {
            this.openStory(story_uri, isNotification, bundle)
        } else if (isAuthRedirect) {
            redirectToSplashActivity()
        } else if (!TextUtils.isEmpty(deeplinkTab) || !TextUtils.isEmpty(deeplinkDrawer)) {
            redirectToMainActivity(deeplinkTab, deeplinkDrawer, isNotification)
        } else {
            // With no URI and no section extra, there is nothing left to look up, so the app
            // restarts at splash.
            if (intent.data == null && TextUtils.isEmpty(deeplinkSection)) {
                redirectToSplashActivity()
            } else {
                // The URI path takes precedence over the deeplinkSection extra and becomes the
                // lookup key, for example "/news/canada".
                if (intent.data != null && intent.data!!.path != null) {
                    deeplinkSection = intent.data!!.path
                }
                val deepLinkLineupDao = KoinJavaComponent.get<DeepLinkLineupDao>(DeepLinkLineupDao::class.java)

                val lineup = if (deeplinkSection != null) {
                    deepLinkLineupDao.queryByPath(deeplinkSection!!)
                } else {
                    null
                }
                // When no lineup matches, the web view opens the original URI. If only a section
                // extra was given, that URI is null and openWebView passes an empty URL.
                if (null != lineup) {
                    openSection(lineup, isNotification)
                } else {
                    openWebView(intent.data, isNotification)
                }
            }
        }
    }

    /**
     * Starts from "deeplink" and appends one qualifier: "notification", "widget" followed by the
     * widget category name, or "url". As a side effect it writes referral values into the given
     * bundle, so callers pass the same bundle they send on.
     */
    private fun getFeatureNameAndTrackReferral(isNotification: Boolean, bundle: Bundle) : FeatureName {
        val intent = intent
        var featureName = FeatureName("deeplink")

        if (isNotification) {
            ReferrerTrackerHelper.addReferralValuesForPushNotification(this, bundle)
            featureName = featureName.append("notification")
        } else {
            ReferrerTrackerHelper.addReferralValuesFromReferrer(this, bundle)
            if (intent.getBooleanExtra("is_from_widget", false)) {
                featureName = featureName.append("widget").append(CbcUtils.requireNotNull<String>(intent.getStringExtra("widget_category_name")))
            } else {
                featureName = featureName.append("url")
            }
        }
        return featureName
    }

    /**
     * Builds the StoryActivity intent with the story URI, the feature name and referral values,
     * then merges any incoming extras.
     */
    private fun openStory(story_uri: String?, isNotification: Boolean, incomingBundle: Bundle?) {
        if (isNotification) {
            trackNotificationOpened("story")
        }

        val activity = Intent(this, StoryActivity::class.java)
        val builder = TaskStackBuilder.create(this)
        val bundle = Bundle()
        bundle.putString("key_data_uri", story_uri)
        bundle.putParcelable("feature_name", getFeatureNameAndTrackReferral(isNotification, bundle))

        // putAll runs after the local keys are set, so incoming keys such as "feature_name"
        // overwrite values of the same name.
        if (null != incomingBundle && !incomingBundle.isEmpty) {
            bundle.putAll(incomingBundle)
        }
        activity.putExtras(bundle)
        // TaskStackBuilder adds the parent activities declared for StoryActivity in the manifest,
        // so back navigation leads to a parent instead of leaving the app.
        builder.addNextIntentWithParentStack(activity)
        startStack(builder)
    }

    /**
     * Opens MainActivity2 at a lineup or bucket screen described by a stored DeepLinkLineup row,
     * and clears the existing task.
     */
    private fun openSection(deepLinkLineup: DeepLinkLineup, isNotification: Boolean) {
        if (isNotification) {
            trackNotificationOpened("section")
        }
        val aggregateRequestCreator = KoinJavaComponent.get<AggregateRequestCreator>(AggregateRequestCreator::class.java)

        // Only receives the referral values; the screen arguments are built separately below
        val referralBundle = Bundle()
        val features = getFeatureNameAndTrackReferral(isNotification, referralBundle)

        val args: Bundle
        val actionId: Int
        // An empty fileUrl means the lineup is loaded from its slug. Otherwise a bucket is built
        // from fileUrl, which the bucket branch then requires to be non-null.
        if (TextUtils.isEmpty(deepLinkLineup.fileUrl)) {
            args = LineupFragment2.ArgsBuilder(aggregateRequestCreator.fromLineupSlug(deepLinkLineup.slug!!), features, null)
                .hideCategoryLabels(true)
                .pageTitle(deepLinkLineup.name)
                .tracking(
                    Tracking.Builder(
                        deepLinkLineup.contentArea,
                        deepLinkLineup.contentType
                    )
                        .subsection1(deepLinkLineup.subSection1)
                        .subsection2(deepLinkLineup.subSection2)
                        .subsection3(deepLinkLineup.subSection3)
                        .subsection4(deepLinkLineup.subSection4)
                        .build()
                ).build()
            actionId = LineupAction.id
        } else {
            args = BucketFragment.createArgs(
                deepLinkLineup.name,
                features,
                Tracking.Builder(
                    deepLinkLineup.contentArea,
                    deepLinkLineup.contentType
                )
                    .subsection1(deepLinkLineup.subSection1)
                    .subsection2(deepLinkLineup.subSection2)
                    .subsection3(deepLinkLineup.subSection3)
                    .subsection4(deepLinkLineup.subSection4)
                    .build(),
                deepLinkLineup.fileUrl!!,
                deepLinkLineup.name,
                null,
                null,
                null
            )
            actionId = BucketAction.id
        }
        // Both screen types receive these flags, which ask the destination to hide the bottom
        // navigation and lock the drawer.
        args.putBoolean("hide_bottom_nav", true)
        args.putBoolean("lock_drawer", true)

        // Takes the first graph description whose third component is true and uses its first
        // component as the id. If no graph is enabled, it falls back to 0.
        val graphId = KoinJavaComponent.get<NavigationConfigRepository>(NavigationConfigRepository::class.java)
            .get().graphDescriptions
            .firstOrNull { (_, _, enabled) -> true == enabled }
            ?.component1() ?: 0

        val activity = Intent(this, MainActivity2::class.java)
            .putExtras(args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("deep_link_graph_id", graphId)
            .putExtra("deep_link_action", actionId)
        // Finishes this activity first, and the new-task and clear-task flags then replace any
        // existing task with MainActivity2.
        finish()
        startActivity(activity)
    }

    /**
     * Unlike the story and section routes, this one adds no feature name or referral values; only
     * the URL is passed.
     */
    private fun openWebView(uri: Uri?, isNotification: Boolean) {
        if (isNotification) {
            trackNotificationOpened("webview")
        }
        val activity = Intent(this, WebViewActivity::class.java)
        val builder = TaskStackBuilder.create(this)
        val bundle = Bundle()
        val url = if (null != uri) uri.toString() else ""
        bundle.putString("webview_url", url)
        activity.putExtras(bundle)
        createAndStartStack(activity, builder)
    }

    /**
     * Builds an explicit two-entry stack, MainActivity2 and then the given activity, so pressing
     * back from the web view returns to the main screen.
     */
    private fun createAndStartStack(activity: Intent, builder: TaskStackBuilder) {
        val parent = Intent(this, MainActivity2::class.java)
        builder.addNextIntent(parent)
        builder.addNextIntent(activity)
        startStack(builder)
    }

    /**
     * Every stack-based route ends here, so this activity is always finished before the stack
     * starts.
     */
    private fun startStack(builder: TaskStackBuilder) {
        finish()
        builder.startActivities()
    }

    /**
     * The landing page label is "story", "section" or "webview", depending on which open method
     * calls this.
     */
    private fun trackNotificationOpened(landingPage: String) {
        val intent = intent
        NotificationUtils.trackNotification(
            getString(R.string.event_notification_opened),
            landingPage,
            intent
        )
    }

    /**
     * With a token present, it stores the token, fetches the user tier and sets "afterSignIn". The
     * presence of "success-signup", whatever its value, then selects sign-up tracking; its absence
     * selects sign-in tracking and the snackbar. A missing token or a wrong host is recorded as an
     * auth exception, and nothing else changes.
     */
    private fun handleAuthenticationRedirection(intent: Intent) {
        val uri = intent.data
        val host = uri?.host
        if (uri != null && host != null && host.isNotEmpty() && host == "authenticate") {
            CbcTracking.trackAuthEvent(
                "callback_received_authenticationSession",
                "Callback received back from custom tab with host"
            )

            val token = uri.getQueryParameter("token")

            token?.let {
                mainViewModel.updateLoginRadiusUserToken(it)
                mainViewModel.fetchUserTier()
                // The main screen that follows the splash thanks the user once (MainActivity2.loadMembershipData).
                CbcSharedPreferences.getInstance(this).putBoolean("afterSignIn", true)

                uri.getQueryParameter("success-signup")?.let {
                    CbcTracking.trackAuthEvent("success_sign_up", "The user has signed up successfully")

                    //Track Social signup
                    val signupSocial = uri.getQueryParameter("signup-social")
                    // Social sign-up counts only when the parameter is exactly "true"; any other
                    // value or a missing parameter counts as a normal sign-up.
                    val isSocialSignup = "true" == signupSocial
                    if (isSocialSignup) {
                        CbcTracking.trackAuthEvent(
                            "success_signupSocial_authenticationSession",
                            "The user did social sign up"
                        )
                    }
                    mainViewModel.loadUserDataAndPlusId(true, isSocialSignup)

                } ?: run {
                    CbcTracking.trackAuthEvent("success_sign_in", "The user is signing into the app")
                    mainViewModel.loadUserDataAndPlusId(false)
                    showSignedInSnackBar()
                }

            } ?: run {
                val exception = CustomAuthException(
                    "Cannot find token in the redirect.",
                    "token_missing_authenticationSession"
                )
                CbcTracking.recordAuthException(TAG, exception)
            }
        } else {
            val exception = CustomAuthException(
                "Host is null, empty or does not match the intended host",
                "host_missing_authenticationSession"
            )
            CbcTracking.recordAuthException(TAG, exception)
        }
    }

    /**
     * Anchored to this activity's content view, with the long duration.
     */
    private fun showSignedInSnackBar() {
        val snackBar = Snackbar.make(
            findViewById<View>(android.R.id.content),
            getString(R.string.sign_in_confirmation),
            Snackbar.LENGTH_LONG
        )
        snackBar.show()
    }

    /**
     * Used after authentication callbacks that restore no story, and for intents with neither a
     * URI nor a section extra.
     */
    private fun redirectToSplashActivity() {
        // Restart from the splash screen in a fresh task.
        val splashActivity = Intent(this, SplashActivity::class.java)
        splashActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        finish()
        startActivity(splashActivity)
    }

    /**
     * deepLinkLocation must be a decimal integer string when present, because toInt throws
     * otherwise. Either argument may be null, since this route is taken when only one of tab or
     * drawer is set.
     */
    private fun redirectToMainActivity(
        deepLinkLocation: String?,
        deeplinkDrawer: String?,
        isNotification: Boolean
    ) {
        val bundle = Bundle()
        // The same bundle receives the referral values and the feature name, and then it is merged
        // into the intent's extras below.
        bundle.putParcelable("feature_name", getFeatureNameAndTrackReferral(isNotification, bundle))

        val mainActivity = Intent(this, MainActivity2::class.java)
        mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (null != deepLinkLocation) {
            mainActivity.putExtra("deep_link_shortcut", deepLinkLocation.toInt())
        }
        if (null != deeplinkDrawer) {
            mainActivity.putExtra("deeplinkDrawer", deeplinkDrawer)
        }
        mainActivity.putExtras(bundle)
        finish()
        startActivity(mainActivity)
    }

    companion object {
        // URI for shared article.
        private val BASE_CBC_URI = Uri.parse("http://www.newsroom.example")
        /**
         * PATH_NEWS is a const, so its value is available here even though it is declared on the
         * next line; this URI is the base address with "news" appended.
         */
        val CONTENT_URI = Uri.withAppendedPath(BASE_CBC_URI, PATH_NEWS)
        const val PATH_NEWS = "news"
        private const val TAG = "RouterActivity"
    }
}
