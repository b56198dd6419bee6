package ca.cyletra.android

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun resources() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertEquals("News", app.getString(R.string.app_name))
    }
}
