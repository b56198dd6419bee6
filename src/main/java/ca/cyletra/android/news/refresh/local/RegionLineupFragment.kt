/*
 * Base for a region lineup that passes every collaborator straight to LineupFragment2 and adds
 * region behavior on top. When the view is created, it pushes the list down with top padding and
 * moves the refresh spinner. It then forwards scrolls larger than the view model's threshold to
 * the activity-shared LocalViewModel as user input. Menu items are handled only while this
 * fragment is both visible and resumed. A null binding in either view step is logged instead of
 * throwing.
 */
package ca.cyletra.android.news.refresh.local

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel
import ca.cyletra.android.lineup.ContextCardItemCardBinder
import ca.cyletra.android.lineup.ContinuousStoryViewModel
import ca.cyletra.android.lineup.ErrorScreenFactory
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.lineup.LineupItemDiffCallback
import ca.cyletra.android.lineup.LineupViewModel
import ca.cyletra.android.lineup.PhoneStyleLineupConfiguration
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.abs

abstract class RegionLineupFragment(
    vmFactoryFactory: LineupViewModel.VmFactoryFactory,
    continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
    togglingVmFactory: SaveTogglingViewModel.Factory,
    scrollVmFactory: ScrollViewModel.Factory,
    baseContentNavigator: BaseContentNavigator,
    requestCreator: AggregateRequestCreator,
    lineupItemCardBinder: LineupItemCardBinder,
    lineupItemDiffCallback: LineupItemDiffCallback,
    adProvider: AdProvider,
    errorScreenFactory: ErrorScreenFactory,
    contentPackageViewFactory: ContentPackageView.Factory,
    phoneStyleLineupConfiguration: PhoneStyleLineupConfiguration,
    adapterDelegateFactories: List<NavDetailsHandlingAdapterDelegateFactory<Any>>,
    contextCardItemCardBinder: ContextCardItemCardBinder,
) : LineupFragment2(
    lineupVmFactoryFactory = vmFactoryFactory,
    continuousStoryViewModelFactory = continuousStoryViewModelFactory,
    togglingVmFactory = togglingVmFactory,
    scrollVmFactory = scrollVmFactory,
    baseContentNavigator = baseContentNavigator,
    requestCreator = requestCreator,
    lineupItemCardBinder = lineupItemCardBinder,
    contextCardItemCardBinder = contextCardItemCardBinder,
    lineupItemDiffCallback = lineupItemDiffCallback,
    adProvider = adProvider,
    errorScreenFactory = errorScreenFactory,
    contentPackageViewFactory = contentPackageViewFactory,
    phoneStyleLineupConfiguration = phoneStyleLineupConfiguration,
    adapterDelegateFactories = adapterDelegateFactories,
) {
    // Scoped to the activity, so this is the same LocalViewModel instance that RegionFragment
    // resolves regions from.
    private val viewModel by sharedViewModel<LocalViewModel>()

    private val logger: Logger = getKoin().get()

    // Both checks matter: a hidden fragment can still be resumed, and a paused one can still
    // report visible.
    private val isSelected
        get() = isVisible && isResumed

    companion object {
        private const val TAG = "RegionLineupFragment"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (isSelected) {
            // Returning false leaves the item unhandled by this fragment whenever it is hidden or
            // not resumed.
            true -> super.onOptionsItemSelected(item)
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offsetLineup()

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // abs treats upward and downward scrolls alike; with a threshold of 10, dy = -12
                // is sent and dy = 8 is not. Horizontal movement alone never triggers a send,
                // though dx is passed along.
                if (abs(dy) > viewModel.userScrollThreshhold) {
                    viewModel.sendUserInput(UserInput.Scroll(dx, dy))
                }
            }
        }) ?: logger.e(TAG, "::onViewCreated binding is null")
    }

    private fun offsetLineup() {
        val midpointSpacing = resources.getDimension(R.dimen.lineup_decoration_gap).toInt()
        // By precedence only the padding is doubled: a 48 height, 8 padding and 8 gap give 48 + 8
        // * 2 - 8 = 56 pixels. Each dimension is truncated to Int separately before the
        // arithmetic.
        val contentOffset =
            resources.getDimension(R.dimen.local_sort_control_height).toInt() +
                    resources.getDimension(R.dimen.local_sort_control_padding).toInt()
                        .times(2) -
                    midpointSpacing

        binding?.run {
            recyclerView.run {
                updatePadding(
                    top = contentOffset
                )
                // Lets items draw into the top padding while scrolling instead of being clipped at
                // its edge.
                clipToPadding = false
            }
            // false means the spinner is not scaled; the two pixel sizes are its starting offset
            // and its resting offset from the top.
            swipeRefreshLayout.setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.local_sort_control_progress_bar_offset_start),
                resources.getDimensionPixelSize(R.dimen.local_sort_control_progress_bar_offset_end),
            )
        } ?: logger.e(TAG, "::offsetLineup binding is null")
    }
}
