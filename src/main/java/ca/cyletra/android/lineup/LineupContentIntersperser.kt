/*
 * Builds the mixed list that a lineup screen shows from lineup items and remote config.
 * intersperse works in a fixed order: an optional live radio slot at the head, then ads placed
 * before chosen items, then context cards at their set positions. Because of this order, card
 * positions count the radio slot and the ads already in the list. getAdHierarchy picks the ad
 * path, which is fixed when the Olympics experience is on.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.shouldBeVisible
import ca.cyletra.logging.Logger

class LineupContentIntersperser(
    private val configRepository: RemoteAppConfigRepository,
    private val supportedContextCards: SupportedContextCards,
    private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
    private val logger: Logger,
    private val olympicsRepository: OlympicsRepository,
) {

    private fun shouldShowLiveRadioCard(
        featureName: FeatureName?,
        aggregateRequest: AggregateRequest,
    ): Boolean {
        // Because && binds tighter than ||, this is true for an editors-picks feature with a
        // lineup slug or for a pub-time feature with no slug. A null featureName gives false.
        return featureName
            ?.toString()
            ?.contains("tab.local.editors-picks") == true &&
            aggregateRequest.lineupSlug != null ||
            featureName
                ?.toString()
                ?.contains("tab.local.pub-time") == true &&
            aggregateRequest.lineupSlug == null
    }

    fun intersperse(
        items: List<LineupItem>,
        aggregateRequest: AggregateRequest,
        featureName: FeatureName?,
        olympicsSportsTitle: String?,
    ): List<Any> {
        // With no config the items come back unchanged. An empty list returns before any radio
        // slot or card is added.
        val config = configRepository.get() ?: return items
        if (items.isEmpty()) return items

        val interspersed: MutableList<Any> = mutableListOf()

        val lineupAds = config.lineupAds

        val adHierarchy = getAdHierarchy(
            lineupAds,
            olympicsRepository.isOlympicsExperienceEnabled(),
            olympicsSportsTitle,
            featureName,
        )

        if (shouldShowLiveRadioCard(
                featureName,
                aggregateRequest,
            )
        ) {
            interspersed.add(generateEmptyLiveRadioItem())
        }

        // shouldShow and getAdSize get the item's index in the input list, not in the growing
        // result. The ad goes just before its item.
        items.forEachIndexed { index, item ->
            if (lineupAds?.shouldShow(index) == true) {
                interspersed.add(
                    LineupAd(
                        index = index,
                        size = lineupAds.getAdSize(index),
                        adHierarchy = adHierarchy,
                        adUnit = lineupAds.adUnit,
                    ),
                )
            }

            interspersed.add(item)
        }

        // Cards placed past the end go there, still in the order of their positions.
        val end = interspersed.size
        val contextCards = config
            .contextCards
            .filter {
                // A card must be switched on, inside its visible dates, matched by slug or
                // category ids, of a supported type and not dismissed.
                it.shouldShow &&
                    it.shouldBeVisible(it.visibleDates, logger) &&
                    (
                        it.lineupSlugs.contains(aggregateRequest.lineupSlug) ||
                            it.categoryIds?.contains(
                                aggregateRequest.categoryIds,
                            ) == true
                        ) &&
                    supportedContextCards.isSupported(it.type) &&
                    !cbcSharedPreferences.getDismissedIds().contains(it.id)
            }
            .reversed() // need to reverse, so it doesn't offset positions in the list when added
            .forEach { contextCard ->
                val startIndex = contextCard.position?.let { position ->
                    when (position) {
                        // A missing position or 0 puts the card first. A position inside the list
                        // resolves through indexOf to the first entry equal to the one there, and
                        // a position at or past end appends. With end 5, position 2 inserts at
                        // index 2 and position 9 at index 5.
                        0 -> 0
                        else -> if (position < end) interspersed.indexOf(interspersed[position]) else end
                    }
                } ?: 0
                // get starting index to calculate position later
                interspersed.add(
                    startIndex,
                    // insert config card to position
                    contextCard,
                )
            }
        return interspersed
    }

    private fun generateEmptyLiveRadioItem() = Metadata(
        null,
        null,
        Tracking("", "", "", "", "", ""),
        "",
    )

    fun getAdHierarchy(
        lineupAds: RemoteAppConfig.LineupAds?,
        isOlympicsAd: Boolean,
        olympicsSportsTitle: String?,
        featureName: FeatureName?,
    ): String {
        // Here lineupAds is ignored. A "Basketball" title in any case gets the basketball path,
        // other non-empty titles get the sports path, and otherwise the path depends on the
        // feature name. A null featureName becomes the text "null" and falls to "paralympics".
        return if (isOlympicsAd) {
            when {
                !olympicsSportsTitle.isNullOrEmpty() &&
                    olympicsSportsTitle.equals(
                        "Basketball",
                        ignoreCase = true,
                    )
                -> "olympics/sports/basketball"

                !olympicsSportsTitle.isNullOrEmpty() -> "olympics/sports"
                featureName.toString().equals("tab.video.subnav-live-events", ignoreCase = true) ->
                    "paralympics/video/live"

                else -> "paralympics"
            }
        } else {
            // Outside the Olympics experience the config's hierarchy is used, or an empty string
            // when there are no lineup ads.
            lineupAds?.adHierarchy ?: ""
        }
    }
}
