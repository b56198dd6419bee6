package ca.cyletra.android.utils

import androidx.fragment.app.Fragment

/**
 * One fragment class and how to build it, for the app's FragmentFactory.
 */
interface FragmentFactoryParams {
    val clazz: Class<out Fragment>
    val creator: () -> Fragment
}
