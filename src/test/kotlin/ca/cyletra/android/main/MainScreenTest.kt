package ca.cyletra.android.main

import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

class MainScreenTest : AppTest() {

    @Test
    fun oneTabPerNavigationEntryAndTheHomeLineupPagesNearItsEndAndOpensStories() {
        StandIn.start()
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(listOf("Top Stories", "World"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })

        // The home lineup ("news", 10 a page) shows the stand-in's first items as cards, with the
        // app config's four context cards and its ad slot at 3.
        val titles = textViews(activity.window.decorView).map { it.text.toString() }
        assertTrue(titles.contains("Harbour bridge reopens after two-year repair"))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val firstPage = list.adapter!!.itemCount
        assertEquals(15, firstPage)

        list.scrollToPosition(firstPage - 1)
        settle()

        // Near the end the next page (the lineup's last nine items, one more ad slot) joins the list.
        assertEquals(25, list.adapter!!.itemCount)

        // A tapped card opens its story.
        list.scrollToPosition(0)
        settle(2)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        assertEquals(StoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * No store answers here: the store is the library's own fake, holding an update. The app
     * config (the stand-in's, with in-app update turned on) is fetched at start, before the main
     * screen opens.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun anAvailableUpdateStartsTheStoresFlexibleUpdateFlow() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The user has turned on updates in settings.
        CbcSharedPreferences.getInstance(app).legacyPrefs.edit().putBoolean("key_in_app_update", true).apply()
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        loadKoinModules(module(override = true) { single<AppUpdateManager> { store } })
        repeat(5) { if (GlobalContext.get().get<RemoteAppConfigRepository>().get() == null) settle() }

        Robolectric.buildActivity(MainActivity2::class.java).setup()
        settle()

        assertTrue(store.isConfirmationDialogVisible)
    }
}
