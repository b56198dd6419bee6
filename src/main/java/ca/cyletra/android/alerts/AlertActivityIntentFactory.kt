package ca.cyletra.android.alerts

import android.content.Intent
import android.view.View

/**
 * Builds the Intent that opens the alert screen for a view.
 */
interface AlertActivityIntentFactory {
    /**
     * [Intent] to open the alert activity
     * @param view the view requesting it
     */
    fun create(view: View): Intent
}
