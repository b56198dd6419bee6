/*
 * A RegionLineupFragment whose arguments request a region's lineup ordered by publish time. The
 * constructor forwards every dependency to the superclass. It reorders contextCardItemCardBinder
 * from its position here to last, matching the superclass parameter order.
 */
package ca.cyletra.android.news.refresh.local

import android.os.Bundle

import ca.cyletra.aggregate.Category
import ca.cyletra.analytics.FeatureName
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

class RegionByPublishTimeFragment(
    vmFactoryFactory: LineupViewModel.VmFactoryFactory,
    continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
    togglingVmFactory: SaveTogglingViewModel.Factory,
    scrollVmFactory: ScrollViewModel.Factory,
    baseContentNavigator: BaseContentNavigator,
    requestCreator: AggregateRequestCreator,
    lineupItemCardBinder: LineupItemCardBinder,
    contextCardItemCardBinder: ContextCardItemCardBinder,
    lineupItemDiffCallback: LineupItemDiffCallback,
    adProvider: AdProvider,
    errorScreenFactory: ErrorScreenFactory,
    contentPackageViewFactory: ContentPackageView.Factory,
    phoneStyleLineupConfiguration: PhoneStyleLineupConfiguration,
    adapterDelegateFactories: List<NavDetailsHandlingAdapterDelegateFactory<Any>>
) : RegionLineupFragment(
    vmFactoryFactory,
    continuousStoryViewModelFactory,
    togglingVmFactory,
    scrollVmFactory,
    baseContentNavigator,
    requestCreator,
    lineupItemCardBinder,
    lineupItemDiffCallback,
    adProvider,
    errorScreenFactory,
    contentPackageViewFactory,
    phoneStyleLineupConfiguration,
    adapterDelegateFactories,
    contextCardItemCardBinder
) {

    companion object {
        /**
         * Arguments for one region: its recency-ordered lineup request, the feature name tab >
         * local > pub-time, the region name as page title, and category labels hidden.
         */
        fun createArguments(region: Category, requestCreator: AggregateRequestCreator): Bundle {
            return LineupFragment2.ArgsBuilder(
                requestCreator.fromCategoryByRecency(region),
                FeatureName("tab").append("local").append("pub-time"),
            )
                .pageTitle(region.name)
                .hideCategoryLabels(true)
                .build()
        }
    }
}
