/*
 * Shows one region's lineup in one of two child fragments, chosen by the stored sort order. The
 * region id comes from the arguments that create sets. The lazy region resolves it through the
 * activity-shared LocalViewModel and blocks the calling thread until the lookup returns. On each
 * start, onStart reads the sort order, and showFragment hides every child, then shows the existing
 * child for that order or adds a new one with arguments built from the region and the request
 * creator.
 */
package ca.cyletra.android.news.refresh.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ca.cyletra.aggregate.Category
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.news.refresh.local.util.JobLifecycleObserver
import ca.cyletra.android.news.refresh.local.util.JobLifecycleOwner
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegionFragment : Fragment(), JobLifecycleOwner {
    private val viewModel by sharedViewModel<LocalViewModel>()

    private val requestCreator: AggregateRequestCreator = getKoin().get()
    private val localSettingsRepository: LocalSettingsRepository = getKoin().get()

    /**
     * Evaluated once, on first access from the child argument getters. It throws
     * IllegalArgumentException with the message below if arguments are null or getRegion returns
     * null. A bundle lacking the key gives getInt's default 0, so that case reaches getRegion(0).
     */
    private val region: Category by lazy {
        runBlocking {
            requireNotNull(
                arguments?.getInt(ARGUMENT_REGION_ID)?.let {
                    viewModel.getRegion(it)
                }
            ) {
                "Missing or invalid region id"
            }
        }
    }

    override fun setupJobObserver() {
        super.setupJobObserver()
    }

    override val jobLifecycleObserver = JobLifecycleObserver()

    /**
     * Computed on every onStart that picks this order, but showFragment uses it only when adding a
     * new child; a reused child keeps the arguments it was first added with.
     */
    private val byEditorsPicksFragmentArgs: Bundle
        get() = RegionByEditorsPicksFragment.createArguments(region, requestCreator)
    private val byPublishTimeFragmentArgs: Bundle
        get() = RegionByPublishTimeFragment.createArguments(region, requestCreator)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupJobObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_local_region, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts. showFragment reuses the child already added
        // under the same tag, so repeat calls do not stack duplicates. The stored sort order picks
        // the child; unset, it is the editors' picks.
        if (runBlocking { localSettingsRepository.getSortOrder() } == SortOrder.PUBLISH_TIME) {
            showFragment(RegionByPublishTimeFragment::class.java, byPublishTimeFragmentArgs)
        } else {
            showFragment(RegionByEditorsPicksFragment::class.java, byEditorsPicksFragmentArgs)
        }
    }

    private fun showFragment(clazz: Class<out Fragment>, arguments: Bundle?) {
        // Does nothing while the fragment is not added to its host, so no transaction is started
        // then.
        if (!isAdded) {
            return
        }

        // The canonical class name is the tag, so findFragmentByTag finds at most the one child
        // added for each class.
        val fragmentTag = clazz.canonicalName
        val fragmentTransaction = childFragmentManager.beginTransaction()

        // Hide all open child fragments
        childFragmentManager.fragments.forEach {
            fragmentTransaction.hide(it)
        }

        // Reuse the existing child fragment for this class, or add a new one
        childFragmentManager.findFragmentByTag(fragmentTag)
            ?.run {
                fragmentTransaction.show(this)
            }
            ?: run {
                // The fragment manager instantiates the class with these arguments inside
                // R.id.fragment_container from fragment_local_region.
                fragmentTransaction.add(R.id.fragment_container, clazz, arguments, fragmentTag)
            }

        // Commits even after state has been saved, so this switch can be lost if the state is
        // later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {
        const val ARGUMENT_REGION_ID = "regionId"

        /**
         * Only the region id goes into the arguments; the full Category is looked up again through
         * the view model when first needed.
         */
        fun create(region: Category) = RegionFragment().apply {
            arguments = bundleOf(
                ARGUMENT_REGION_ID to region.id
            )
        }
    }
}
