package ca.cyletra.android.auth

import android.net.Uri
import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorIdTest : AppTest() {

    @Test
    fun aFreshStartStoresTheVisitorIdFromTheIdHost() {
        // Up before the app starts (lazily, below), as the start asks the stand-in.
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        settle()

        // A fresh install has no id of its own: this one came from the id host.
        val id = CbcPreferenceManager(app).userId
        assertTrue(id.isNotEmpty())
        val shared = app.contentResolver.query(Uri.parse("content://ca.cyletra.android.news/visitor"), null, null, null, null)!!
        assertTrue(shared.moveToFirst())
        assertEquals(id, shared.getString(0))
    }
}
