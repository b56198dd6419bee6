/*
 * Shows sub-tabs as pages of a ViewPager2 with a tab strip above them. createArgs packs the
 * sub-tab list, title, optional item id and header into the arguments. onViewCreated keeps only
 * single- and multi-layout sub-tabs, and both the adapter and the tab titles index into that
 * filtered list, so their positions match. createPage builds each page on demand: a BucketFragment
 * for a multi-layout tab, a LineupFragment2 carrying the header for the rest.
 */
package ca.cyletra.android.subnav

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One page per sub-tab: lineups and multi-layout screens, opened on the sub-tab [ITEM_ID] names.
 */
class NavigationPagerFragment : Fragment(R.layout.fragment_tab_pager) {

    /**
     * createArgs and every argument reader below must use these same keys.
     */
    companion object {
        private const val SUB_TABS = "sub_tabs"
        private const val PAGE_TITLE = "PAGE_TITLE"
        private const val ITEM_ID = "item_id"
        private const val HEADER = "HEADER"

        fun createArgs(
            tabs: List<GraphDescription.SubTabs>,
            title: String?,
            itemId: Int? = null,
            header: Header? = null
        ) = Bundle().apply {
            putParcelableArrayList(SUB_TABS, ArrayList(tabs))
            putString(PAGE_TITLE, title)
            // The id is left out when it is null, so containsKey(ITEM_ID) in onViewCreated tells
            // whether a starting tab was asked for.
            itemId?.let { putInt(ITEM_ID, it) }
            putParcelable(HEADER, header)
        }
    }

    /**
     * Read from the arguments on each access; the list is empty when it was never put.
     */
    private val subTabs: List<GraphDescription.SubTabs>
        get() = requireArguments().getParcelableArrayList(SUB_TABS) ?: emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sub-tabs of other screen types get no page, so an item id of 2 means the third tab left
        // after this filter.
        val tabs = subTabs.filter { it.type == ScreenType.SingleLayout || it.type == ScreenType.MultiLayout }
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = createPage(tabs[position])
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = tabs[position].tabTitle
        }.attach()
        // Runs only on first creation, because after recreation the pager restores its own page
        // and this would override it. An id outside the range, for example 5 with three tabs, is
        // ignored.
        if (savedInstanceState == null && requireArguments().containsKey(ITEM_ID)) {
            val itemId = requireArguments().getInt(ITEM_ID)
            // Sub-tabs carry no id of their own, so the item id is the position of the tab to open.
            itemId.takeIf { it in tabs.indices }?.let { viewPager.setCurrentItem(it, false) }
        }
    }

    private fun createPage(subTab: GraphDescription.SubTabs): Fragment {
        val arguments = subTab.arguments
        val header: Header? = requireArguments().getParcelable(HEADER)
        // Multi-layout sub-tabs must carry tracking, filename and screen name, and lineups must
        // carry aggregateRequest; a missing one throws at its !!.
        return if (subTab.type == ScreenType.MultiLayout) {
            BucketFragment.create(
                subTab.tabTitle,
                FeatureName(arguments.featureName),
                arguments.tracking!!,
                arguments.filename!!,
                arguments.screenName!!
            )
        } else {
            // Built through the child fragment manager's factory, so a registered FragmentFactory
            // can supply LineupFragment2's constructor arguments.
            childFragmentManager.fragmentFactory
                .instantiate(requireContext().classLoader, LineupFragment2::class.java.name)
                .apply {
                    this.arguments = LineupFragment2.ArgsBuilder(
                        aggregateRequest = arguments.aggregateRequest!!,
                        featureName = FeatureName(arguments.featureName)
                    ).tracking(arguments.tracking)
                        .addLineupHeader(header)
                        .build()
                }
        }
    }
}
