/*
 * Shows one remote-config screen as a RecyclerView of buckets and handles taps on their cards.
 * onViewCreated reads the arguments that createArgs wrote and builds a card binder that reports
 * back to this fragment. It then observes the repository's resource for the screen and hands the
 * buckets to BucketAdapter each time the resource carries data. Card taps go to
 * BaseContentNavigator, and category-label taps go to the host activity as LineupNavDetails. Both
 * use the feature name stored in the arguments.
 */
package ca.cyletra.android.bucket.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.bucket.data.BucketRepository
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCallbacks
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.Header
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.ui.SectionScreenStarter
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.core.BaseContent
import org.koin.android.ext.android.get

/**
 * The multi-layout screen: the buckets of the remote-config file [FILENAME], cached under
 * [SCREEN_NAME].
 */
class BucketFragment : Fragment(R.layout.fragment_bucket), BucketCallbacks, LineupItemCallbacks {

    /**
     * What a host activity outside the tab graphs offers this screen.
     */
    interface Callbacks : SectionScreenStarter {
        fun openUserSettingScreen(setting: UserSetting)
    }

    companion object {
        /**
         * Argument keys. createArgs writes the values under these keys, and onViewCreated and
         * featureName read them back under the same keys, so a key written under one name and read
         * under another gives null and the !! reads throw.
         */
        private const val PAGE_TITLE = "PAGE_TITLE"
        private const val FEATURE_NAME = "feature_name"
        private const val TRACKING = "tracking_object"
        private const val FILENAME = "filename"
        private const val SCREEN_NAME = "screen_name"
        private const val HEADER = "HEADER"
        private const val BACKGROUND_HEADER = "background_header"
        private const val TEST_REMOTE_CONFIG_BUCKETS = "test_remote_config_buckets"

        /**
         * bundleOf stores each pair as given, nulls included. It throws IllegalArgumentException
         * for a value of a type a Bundle cannot hold.
         */
        @JvmStatic
        fun createArgs(
            title: String?,
            featureName: FeatureName,
            tracking: Tracking,
            filename: String,
            screenName: String,
            header: Header? = null,
            backgroundHeader: Background? = null,
            testRemoteConfigBuckets: RemoteConfigBuckets? = null
        ) = bundleOf(
            PAGE_TITLE to title,
            FEATURE_NAME to featureName,
            TRACKING to tracking,
            FILENAME to filename,
            SCREEN_NAME to screenName,
            HEADER to header,
            BACKGROUND_HEADER to backgroundHeader,
            TEST_REMOTE_CONFIG_BUCKETS to testRemoteConfigBuckets
        )

        /**
         * Fills only the five required arguments, so the header, background and test buckets stay
         * null through createArgs' defaults.
         */
        @JvmStatic
        fun create(
            title: String?,
            featureName: FeatureName,
            tracking: Tracking,
            filename: String,
            screenName: String
        ) = BucketFragment().apply {
            // The arguments are set before the fragment is attached, which is what lets
            // requireArguments succeed later in onViewCreated and featureName.
            arguments = createArgs(title, featureName, tracking, filename, screenName)
        }
    }

    /**
     * Each new view observes a fresh repository LiveData tied to viewLifecycleOwner, so updates
     * stop when that view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the fragment was built with its plain constructor rather
        // than through create or createArgs.
        val args = requireArguments()
        // The page's own binder and callbacks, so its cards' taps are credited to this page.
        val cardBinder = get<LineupItemCardBinder>().apply { setLineupItemCallbacks(this@BucketFragment) }
        // SimpleOnItemTouchListener's default methods intercept no touch events, so this listener
        // leaves all touches to the rows.
        val adapter = BucketAdapter(this, cardBinder, object : RecyclerView.SimpleOnItemTouchListener() {})
        view.findViewById<RecyclerView>(R.id.bucketsRecyclerView).adapter = adapter
        // The suppression covers the deprecated Bundle.get used for the test buckets. The as? cast
        // yields null when that argument is absent or of another type, and the repository then
        // gets null. Emissions whose data is null, such as the first loading state, leave the
        // current list as it is.
        @Suppress("DEPRECATION")
        get<BucketRepository>().getScreenWithBuckets(
            true,
            args.getString(FILENAME)!!,
            args.getString(SCREEN_NAME)!!,
            args.get(TEST_REMOTE_CONFIG_BUCKETS) as? RemoteConfigBuckets
        ).asLiveData().observe(viewLifecycleOwner) { resource ->
            resource.data?.let { adapter.submitList(it.buckets) }
        }
    }

    /**
     * Read from the arguments on every access. It throws if the arguments or the feature name are
     * missing.
     */
    private val featureName get() = requireArguments().getParcelable<FeatureName>(FEATURE_NAME)!!

    /**
     * A navigator is taken from Koin and initialised with the activity before navigating. The
     * request's page is replaced with the page of the item's aggregate item: a request for page 1
     * and an item from page 3 navigate with page 3. A null request stays null.
     */
    override fun onLineupItemClicked(lineupItem: LineupItem, sectionTitle: String?, aggregateRequest: AggregateRequest?) {
        get<BaseContentNavigator>().apply { initialize(requireActivity()) }.navigate(
            baseContent = lineupItem,
            nextFeatureName = featureName,
            categoryPageTitle = sectionTitle,
            aggregateRequest = aggregateRequest?.copy(page = lineupItem.aggregateItem.page)
        )
    }

    /**
     * The activity must implement NavDetailsHandler, or the cast throws ClassCastException. The
     * item must have a category name and category tracking, or the !! throws. The feature name
     * gets "card" and then "label" appended.
     */
    override fun onCategoryLabelClicked(lineupItem: LineupItem, sectionTitle: String?) {
        (requireActivity() as NavDetailsHandler).handleNavDetails(
            LineupNavDetails(
                title = lineupItem.categoryName!!,
                tracking = lineupItem.categoryTracking!!,
                aggregateRequest = get<AggregateRequestCreator>().fromLineupItemToCategory(lineupItem),
                featureName = featureName.append("card").append("label")
            )
        )
    }

    // Bucket cards show no save button, content packages or context cards, so these taps never come.
    override fun onContentNotAvailable() = Unit

    override fun onClick(baseContent: BaseContent?, nextFeatureName: FeatureName, lineupItem: LineupItem, aggregateRequest: AggregateRequest?) = Unit

    override fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean) = Unit

    override fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails) = Unit

    override fun onContextCardDismissClicked(id: String) = Unit
}
