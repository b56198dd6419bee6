/*
 * Rebuilds the bottom navigation menu from the navigation config. It then passes the graph
 * creators to setupWithNavController, which returns the LiveData of the current NavController.
 * Factory holds the shared dependencies, so the activity supplies only its BottomNavigationView.
 * hide, show and selectItem act directly on that view.
 */
package ca.cyletra.android.main.delegates

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Menu
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.navigation.setupWithNavController
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Builds one bottom tab per graph description of the navigation config that a factory can
 * build; the menu item id is the graph id.
 */
class BottomNavigationDelegate(
    private val bottomNavigationView: BottomNavigationView,
    private val repository: NavigationConfigRepository,
    private val graphCreatorFactory: GraphCreator.Factory,
    private val themedContent: ThemedContent,
    private val sectionsTabTitleExperiment: SectionsTabTitleExperiment
) {

    fun setUpNavigation(
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        onItemReselectedWithNoPop: () -> Unit,
        isRestoredState: Boolean
    ): LiveData<NavController> {
        val menu = bottomNavigationView.menu
        // The menu is cleared first, so calling setup again does not add the tabs twice.
        menu.clear()
        // A description the factory returns null for gets neither a tab nor a creator, so menu
        // items and graphs stay in step. The order value is menu.size() at insertion, which keeps
        // the config order.
        val graphCreators = repository.get().graphDescriptions.mapNotNull { description ->
            graphCreatorFactory.create(description, intent)?.also { creator ->
                val item = menu.add(Menu.NONE, creator.id, menu.size(), description.tabTitle)
                item.setIcon(getDrawableResource(bottomNavigationView.context, description.localIcon))
                // The local icon shows at once. If a remote icon is set, the URL for the current
                // theme replaces it when Glide delivers. Clearing the load leaves whatever icon is
                // shown.
                description.remoteIcon?.let { remoteIcon ->
                    val url = if (themedContent.isDarkTheme()) remoteIcon.dark else remoteIcon.light
                    Glide.with(bottomNavigationView).load(url).into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            item.icon = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                    })
                }
            }
        }
        // The creators are passed in the same order as the menu items just added.
        return bottomNavigationView.setupWithNavController(
            graphCreators,
            fragmentManager,
            containerId,
            intent,
            onItemReselectedWithNoPop,
            isRestoredState,
            sectionsTabTitleExperiment
        )
    }

    fun hide() = bottomNavigationView.gone()

    fun show() = bottomNavigationView.visible()

    fun selectItem(id: Int) {
        // Takes a graph id, since the tabs were added with creator.id as their item id.
        bottomNavigationView.selectedItemId = id
    }

    class Factory(
        private val repository: NavigationConfigRepository,
        private val graphCreatorFactory: GraphCreator.Factory,
        private val themedContent: ThemedContent,
        private val sectionsTabTitleExperiment: SectionsTabTitleExperiment
    ) {
        fun create(bottomNavigationView: BottomNavigationView) = BottomNavigationDelegate(
            bottomNavigationView, repository, graphCreatorFactory, themedContent, sectionsTabTitleExperiment
        )
    }
}
