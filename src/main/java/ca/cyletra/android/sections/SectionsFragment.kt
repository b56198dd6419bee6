/*
 * Builds a sections screen from its Args and turns each tapped row into navigation. When Args name
 * a category set, the categories are fetched and converted into rows. Otherwise the stored rows
 * for the filename are read and mapped by type through toRow. A tap either builds NavDetails for
 * the host's NavDetailsHandler or calls a callback that navigates on its own. Nested category
 * lists reopen this fragment through the nav controller with new Args.
 */
package ca.cyletra.android.sections

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.navigation.MultiLayoutNavDetails
import ca.cyletra.android.bucket.navigation.SubNavigationNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.sections.navigation.NestedSectionsNavDetails
import ca.cyletra.android.sections.navigation.SectionsAction
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * A list of sections read from a remote-config file, or the categories of a category set turned
 * into rows by the converter the arguments name; each row opens its own screen.
 */
class SectionsFragment(
    private val repository: SectionsRepository,
    private val itemConverters: ItemConverterDelegate,
    private val categories: CategoriesRepository
) : Fragment(R.layout.fragment_sections), ItemCallbacks, SectionsCallbacks {

    /**
     * filename must be non-null whenever categorySet is null, since onViewCreated reads it with
     * !!.
     */
    @Parcelize
    data class Args(
        val filename: String?,
        override val featureName: FeatureName,
        override val tracking: Tracking,
        val toolbarTitle: String?,
        override val categorySet: String? = null,
        override val itemConverterName: String? = null,
        override val sorted: Boolean? = null,
        override val showIcons: Boolean? = null,
        override val isNestedFragment: Boolean? = null
    ) : Parcelable, ca.cyletra.android.sections.Args

    companion object {
        private const val ARGS = "sections_args"

        fun bundle(args: Args) = bundleOf(ARGS to args, "PAGE_TITLE" to args.toolbarTitle)
    }

    /**
     * Read from the arguments on every access, so a fragment created without bundle() fails here.
     */
    private val args: Args get() = requireArguments().getParcelable(ARGS)!!
    private lateinit var navDetailsHandler: NavDetailsHandler
    /**
     * The adapter outlives the view; each onViewCreated attaches it again and submits a fresh
     * list.
     */
    private val adapter = SectionsAdapter(::onItemClicked)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement NavDetailsHandler, or this cast throws.
        navDetailsHandler = context as NavDetailsHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.sectionsRecyclerView).adapter = adapter
        // Scoped to the view lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val set = args.categorySet
            // Without a converter name or a sorted flag, the default converter and an unsorted
            // fetch are used.
            adapter.submitList(
                if (set != null) itemConverters.convert(
                    args.itemConverterName ?: DefaultItemConverter.NAME, categories.getCategories(set, args.sorted ?: false)
                ) else repository.getSectionItems(args.filename!!).map { it.toRow() }
            )
        }
    }

    override fun onSubNavigationItemClicked(item: SubNavigationItem) {
        navDetailsHandler.handleNavDetails(
            SubNavigationNavDetails(
                item.toolbarTitle ?: item.title, item.subtitle, item.itemId, item.subTabs, item.tracking,
                args.featureName.append(item.title), item.imageUrl, null
            )
        )
    }

    private fun onItemClicked(item: Item) {
        // Each branch either yields NavDetails, dispatched at the end, or yields null after
        // navigating itself, so nothing is dispatched twice.
        val details: NavDetails? = when (item) {
            is SingleLayoutItem -> LineupNavDetails(
                item.toolbarTitle ?: item.title, item.tracking, item.aggregateRequest,
                args.featureName.append(item.title)
            )
            is NestedItem -> NestedSectionsNavDetails(item)
            is SubNavigationItem -> null.also { onSubNavigationItemClicked(item) }
            is NestedSectionsItem -> null.also { onNestedSectionClicked(item, args.featureName) }
            is SectionItem -> item.category?.let { category ->
                null.also {
                    // A category row opens its category's lineup ten items per page. A row with
                    // neither a category nor a usable remote-config item does nothing.
                    goToSection(
                        category.name, category.metadata.tracking,
                        AggregateRequest.Builder().lineupSlug(category.metadata.orderLineupSlug).pageSize(10).build(),
                        args.featureName.append(category.name)
                    )
                }
            } ?: item.remoteConfigItem?.let { rc ->
                val filename = rc.filename
                val screenName = rc.screenName
                // Only MultiLayout rows with both filename and screenName navigate; any other
                // remote-config row left here is ignored.
                if (rc.type == "MultiLayout" && filename != null && screenName != null) MultiLayoutNavDetails(
                    rc.toolbarTitle ?: rc.title, rc.tracking, args.featureName.append(rc.featureName ?: rc.title),
                    filename, screenName, rc.backgroundHeader
                ) else null
            }
            else -> null
        }
        details?.let { navDetailsHandler.handleNavDetails(it) }
    }

    override fun goToSection(title: String, tracking: Tracking?, aggregateRequest: AggregateRequest, featureName: FeatureName) {
        // A section with no tracking of its own falls back to the tracking in this screen's Args.
        navDetailsHandler.handleNavDetails(LineupNavDetails(title, tracking ?: args.tracking, aggregateRequest, featureName))
    }

    /**
     * Opens the category list the row names, nested in this tab's graph.
     */
    override fun onNestedSectionClicked(nestedSectionsItem: NestedSectionsItem, featureName: FeatureName?) {
        // Example: a parent feature name F and appendage A give the nested screen F with A
        // appended. isNestedFragment is true and filename stays null, so the nested screen loads
        // only through nestedCategorySet.
        val nested = with(nestedSectionsItem) {
            Args(
                null, (featureName ?: args.featureName).append(nestedFeatureNameAppendage), args.tracking, title,
                nestedCategorySet, nestedItemConverterName, nestedSorted, nestedShowIcons, true
            )
        }
        // The bundle is built by bundle(), so the nested fragment reads its Args under the same
        // key.
        findNavController().navigate(SectionsAction.id, bundle(nested))
    }

    /**
     * The row a stored remote-config item is shown as, by its type.
     */
    private fun SectionItem.toRow(): Item {
        // Rows without a remote-config item, such as categories, are shown as stored.
        val rc = remoteConfigItem ?: return this
        return when (rc.type) {
            "SingleLayout" -> rc.aggregateRequest?.let {
                SingleLayoutItem(rc.title, rc.image, rc.tracking, it, rc.toolbarTitle)
            } ?: this
            "SubNavigation" -> SubNavigationItem(
                rc.title, rc.image, rc.tracking, rc.subtitle, rc.sportId, rc.subTabs, rc.toolbarTitle
            )
            "Sections" -> rc.filename?.let {
                // A Sections row prefers a nested remote-config file. Without one, a category set
                // in its aggregate request gives a nested category list. With neither, the stored
                // row is kept.
                NestedItem(rc.title, rc.image, rc.tracking, it, args.featureName.append(rc.featureName ?: rc.title), rc.toolbarTitle)
            } ?: rc.aggregateRequest?.categorySet?.let {
                NestedSectionsItem(rc.title, false, true, DefaultItemConverter.NAME, rc.featureName ?: rc.title, it)
            } ?: this
            else -> this
        }
    }
}
