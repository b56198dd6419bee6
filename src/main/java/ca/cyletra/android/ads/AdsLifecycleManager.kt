/*
 * Pauses, resumes and destroys a keyed set of ad views in step with one lifecycle, and registers
 * itself as an observer when constructed. Calling addAd with a key already in use replaces the
 * stored view without destroying the old one. On destroy every view is destroyed, the array is
 * emptied and the observer is removed, so later lifecycle events no longer reach it.
 */
package ca.cyletra.android.ads

import android.util.SparseArray
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdsLifecycleManager(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private val ads: SparseArray<AdManagerAdView> = SparseArray()

    init {
        lifecycle.addObserver(this)
    }

    fun addAd(key: Int, ad: AdManagerAdView) {
        ads.put(key, ad)
    }

    fun getAd(key: Int): AdManagerAdView? = ads[key]

    override fun onPause(owner: LifecycleOwner) {
        for (i in 0 until ads.size()) {
            val ad: AdManagerAdView = ads.valueAt(i)
            ad.pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        for (i in 0 until ads.size()) {
            val ad: AdManagerAdView = ads.valueAt(i)
            ad.resume()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        for (i in 0 until ads.size()) {
            val ad: AdManagerAdView = ads.valueAt(i)
            ad.destroy()
        }
        ads.clear()
        lifecycle.removeObserver(this)
    }
}
