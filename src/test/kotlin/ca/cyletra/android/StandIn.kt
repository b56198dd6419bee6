package ca.cyletra.android

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.utils.CbcSharedPreferences
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/** The stand-in server for the app's hosts, started by the tests that need it. */
object StandIn {
    private var server: StandInServer? = null

    fun start() {
        if (server == null) {
            server = StandInServer.start(
                Paths.get(System.getProperty("standin.data")),
                Paths.get(System.getProperty("standin.keystore"))
            )
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }
}

/**
 * A test of the app as it starts: Robolectric creates the app's Application for each test, so what
 * the app keeps once per process (Koin, WorkManager, its preferences and database) goes after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun goOnline() = connect(true)

    @After
    fun stopApp() {
        StandIn.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        CbcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CbcSharedPreferences::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}

/** Lets the app's background work and main-thread messages run until the screen is quiet. */
fun settle(rounds: Int = 20) {
    repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(150)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown text views of a view tree, in order. */
fun textViews(view: View): List<TextView> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view)
    else -> emptyList()
}

/**
 * Fails when two shown views that show text or take taps lie on each other (a view and what it
 * holds aside), or when a view that takes taps has no size: a finger could not reach it.
 */
fun assertPlaced(root: View) {
    val views = shownViews(root).filter { it.isClickable || it is TextView && it.text.isNotBlank() }
    views.filter { it.isClickable }.forEach { assertTrue("${describe(it)} takes taps but has no size", it.width > 0 && it.height > 0) }
    val onScreen = views.mapNotNull { view -> Rect().takeIf { view.getGlobalVisibleRect(it) }?.let { view to it } }
    onScreen.forEachIndexed { i, (a, rectA) ->
        onScreen.drop(i + 1).forEach { (b, rectB) ->
            if (!holds(a, b) && !holds(b, a) && Rect.intersects(rectA, rectB)) fail("${describe(a)} lies on ${describe(b)}")
        }
    }
}

private fun shownViews(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
    else -> listOf(view)
}

private fun holds(parent: View, view: View) = generateSequence(view.parent) { it.parent }.any { it === parent }

private fun describe(view: View): String =
    (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
        ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)

/**
 * The host's network: the active one has internet (or not), and the app hears of the change as a
 * device would, by the connectivity broadcast.
 */
fun connect(online: Boolean) {
    // A test whose app starts later (LazyApplication) is left as it is: asking for the app would start it here.
    val context = RuntimeEnvironment.application ?: return
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    @Suppress("DEPRECATION")
    context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
}

/** Scrolls [list] down until a card shows [text] (later pages load on the way); returns that card. */
fun card(list: RecyclerView, text: String): View {
    var position = 0
    while (position < list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        settle(1)
        val view = list.findViewHolderForAdapterPosition(position++)?.itemView
        if (view != null && textViews(view).any { it.text.toString() == text }) return view
    }
    throw AssertionError("no card shows $text")
}

/** Types [query] into the toolbar's search and follows the SEARCH intent the app sends itself. */
fun search(main: ActivityController<MainActivity2>, query: String): Intent? {
    val item = main.get().binding.toolbar.menu.findItem(R.id.search)
    item.expandActionView()
    (item.actionView as SearchView).setQuery(query, true)
    val sent = shadowOf(main.get()).nextStartedActivity?.also { main.newIntent(it) }
    settle()
    return sent
}
