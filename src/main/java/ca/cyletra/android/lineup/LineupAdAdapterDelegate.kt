/*
 * Adapter delegate for LineupAd rows. Each row is a bare full-width FrameLayout, and binding
 * places an ad view in it. The ad for a slot index comes from the AdsLifecycleManager when one is
 * kept. Otherwise AdProvider creates it, the owner stores it under that index, and it is loaded
 * with a placement that depends on whether the Olympics experience is on. Slots without an ad unit
 * stay empty.
 */
package ca.cyletra.android.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.ui.AdapterDelegate
import com.google.android.gms.ads.AdSize

/**
 * Ad slots of a lineup. Each slot's ad is made once and kept by [owner], so scrolling back to a
 * slot shows the same ad rather than asking for a new one.
 */
class LineupAdAdapterDelegate(
    private val owner: AdsLifecycleManager,
    private val adProvider: AdProvider,
    private val tugboatPrefs: OlympicsRepository,
    private val headerTitle: String?
) : AdapterDelegate<Any> {

    /**
     * An id resource serves as the view type, because no layout is inflated.
     */
    private val viewType = R.id.lineup_ad_view_type

    override fun getItemViewType(item: Any): Int? = if (item is LineupAd) viewType else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        if (viewType == this.viewType) {
            val container = FrameLayout(parent.context).apply {
                // The width matches the list and the height wraps the ad.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            ViewHolder(container)
        } else {
            null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        if (item is LineupAd && holder is ViewHolder) {
            holder.bind(item)
            true
        } else {
            false
        }

    inner class ViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun bind(lineupAd: LineupAd) {
            // Cleared first because a recycled holder may still hold the previous slot's ad.
            container.removeAllViews()
            // A slot with no adUnit stays empty, and no ad is created or stored for it.
            val adUnit = lineupAd.adUnit ?: return
            // Ads are keyed by index, so two LineupAds with the same index share one ad view.
            val adView = owner.getAd(lineupAd.index) ?: adProvider.createAd(
                container.context,
                lineupAd.adSize(),
                adUnit,
                lineupAd.adHierarchy,
                lineupAd.index.toString()
            ).also { ad ->
                owner.addAd(lineupAd.index, ad)
                // During the Olympics the ads are placed under the Olympics, elsewhere under the
                // lineup's header.
                val placement = if (tugboatPrefs.isOlympicsExperienceEnabled()) OLYMPICS_PLACEMENT else headerTitle
                // loadAd runs only right after creation; a kept ad is reattached without
                // reloading.
                adProvider.loadAd(ad, null, placement)
            }
            (adView.parent as? ViewGroup)?.removeView(adView)
            // A kept ad may still sit in another holder's container. It is detached first because
            // a view can have only one parent, and addView throws otherwise.
            container.addView(adView)
        }
    }

    /**
     * "WIDTHxHEIGHT"; anything else is a standard banner.
     */
    private fun LineupAd.adSize(): AdSize {
        // For example, "300x250" gives [300, 250], " 300 x 250 " gives the same after trimming,
        // and "300x" gives [300] because the empty part is dropped.
        val parts = size.split("x").mapNotNull { it.trim().toIntOrNull() }
        // Any count other than two, as with "300x" or "1x2x3", falls back to 320 by 50.
        return if (parts.size == 2) AdSize(parts[0], parts[1]) else AdSize(320, 50)
    }

    private companion object {
        /**
         * Passed to loadAd while the Olympics experience is on; otherwise the placement is
         * headerTitle, which may be null.
         */
        const val OLYMPICS_PLACEMENT = "olympics"
    }
}
