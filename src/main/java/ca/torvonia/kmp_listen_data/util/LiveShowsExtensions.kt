/*
 * Derives sorted distinct provinces and city titles from live shows, and finds the show airing now
 * in a city.
 */
package ca.torvonia.kmp_listen_data.util

import ca.torvonia.kmp_listen_data.models.LiveShow

fun List<LiveShow>.getProvinces() = this.map { it.province }.distinct().sorted()

fun List<LiveShow>.getCities(province: String? = null, includeCbcMusic: Boolean = false): List<String> {
    return this
        .let { liveShows ->
            if (!includeCbcMusic) {
                // Drops shows whose full title mentions CBC Music, in any letter case, unless
                // includeCbcMusic is set.
                liveShows.filterNot { it.streamFullTitle.contains("CBC Music", ignoreCase = true) }
            } else {
                liveShows
            }
        }
        .asSequence()
        .filter {
            // A null or blank province keeps shows from every province.
            province == null ||
            province.isBlank() ||
            it.province.equals(province, ignoreCase = true)
        }
        .map { it.streamTitle }
        .distinct()
        .sorted()
        .toList()
}

fun List<LiveShow>.getCurrentLiveShow(city: String, currentTime:  Long = getCurrentTimeMillis()) : LiveShow? {
    // Both ends are inclusive: with start 100 and end 200, times 100 and 200 match but 201 does
    // not.
    return this.firstOrNull { liveShow ->
        liveShow.streamTitle.equals(city, ignoreCase = true) &&
        !(
         currentTime > liveShow.epochEnd ||
         liveShow.epochStart > currentTime
        )
    }
}
