package ca.cyletra.android.start

import org.junit.runner.JUnitCore

/** The start command's entry: runs AppStart, the app under Robolectric, and prints its screens. */
fun main() {
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
