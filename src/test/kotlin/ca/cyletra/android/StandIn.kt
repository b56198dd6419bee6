package ca.cyletra.android

import androidx.work.impl.WorkManagerImpl
import java.nio.file.Paths
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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
 * the app starts once per process (Koin, WorkManager) is stopped after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopApp() {
        StandIn.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }
}
