/*
 * Base fragment that shows a ViewPager2 of pages under a TabLayout, labelling each tab with its
 * page's title. Subclasses call showPages once the view exists. It installs a new
 * FragmentStateAdapter and links tabs to the pager through a TabLayoutMediator. Page selections
 * are forwarded to onPageChange for subclasses to override. Each view lookup goes through
 * requireView, so these methods work only while the fragment's view exists.
 */
package ca.cyletra.android.news.refresh.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import ca.cyletra.android.R
import ca.cyletra.android.news.refresh.local.util.enforceSingleScrollDirection
import ca.cyletra.android.news.refresh.local.util.getRecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

abstract class TabPagerFragment : Fragment() {

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        // Keeps one page on each side of the current page alive off screen.
        viewPager.offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            getRecyclerView().enforceSingleScrollDirection()
        }
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onPageChange(position)
                }
            }
        )
    }

    open fun onPageChange(position: Int) {}

    /**
     * After showPages, the mediator has created one tab per page, so this equals the page count.
     */
    open fun getPageCount(): Int = requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount

    open fun selectPage(position: Int) {
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position))
    }

    open fun showPages(pages: List<Page>) {
        // Detaches the previous mediator first, so the old mediator stops syncing tabs with the
        // adapter being replaced.
        tabLayoutMediator?.detach()
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = createViewPageAdapter(pages)

        val configurationStrategyForTabTextCreation = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = pages[position].title
        }

        tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
            configurationStrategyForTabTextCreation
        ).also {
            it.attach()
        }
    }

    private fun createViewPageAdapter(pages: List<Page>): FragmentStateAdapter {
        return object : FragmentStateAdapter(this@TabPagerFragment) {
            /**
             * Overriding getItemId and containsItem together lets FragmentStateAdapter keep or
             * drop saved fragments by page id when the page list changes.
             */
            private val pageIds = pages.map { it.id }
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int) = pages[position].fragmentCreator.invoke()

            /**
             * An out-of-range position yields -1, which containsItem treats as absent unless some
             * page has id -1.
             */
            override fun getItemId(position: Int): Long = pageIds.getOrNull(position) ?: -1
            override fun containsItem(itemId: Long): Boolean = itemId in pageIds
        }
    }

    /**
     * Each id should be unique among the pages, because the adapter identifies fragments by it.
     */
    data class Page(val id: Long,
                    val title: String,
                    val fragmentCreator: () -> Fragment)
}
