package ca.cyletra.android.start

import java.nio.file.Paths
import org.junit.runner.JUnitCore
import standin.StandInServer

/** The start command's entry: the stand-in server, then the app under Robolectric (AppStart). */
fun main() {
    val server = StandInServer.start(
        Paths.get(System.getProperty("standin.data")),
        Paths.get(System.getProperty("standin.keystore"))
    )
    val result = try {
        JUnitCore.runClasses(AppStart::class.java)
    } finally {
        server.stop()
    }
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
