package ca.cyletra.android.ui

import androidx.appcompat.app.AppCompatActivity
import ca.cyletra.logging.Logger
import org.koin.java.KoinJavaComponent

/**
 * Base of the app's activities; gives them the app's [Logger].
 */
open class BaseActivity : AppCompatActivity() {

    @JvmField
    protected val logger: Logger = KoinJavaComponent.get(Logger::class.java)
}
