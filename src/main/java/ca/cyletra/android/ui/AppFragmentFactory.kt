/*
 * Lets callers supply a constructor lambda for chosen fragment classes. instantiate looks up the
 * loaded class and calls its lambda; any other class falls back to FragmentFactory's default
 * reflective creation.
 */
package ca.cyletra.android.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * App-wide factory that dynamically instantiates fragments by type.
 */
class AppFragmentFactory(private val fragments: Map<Class<out Fragment>, () -> Fragment>) :
    FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = loadFragmentClass(classLoader, className)
        return fragments[clazz]?.invoke() ?: super.instantiate(classLoader, className)
    }
}
