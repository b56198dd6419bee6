/*
 * Parsed experiments config: a global active flag plus its experiment entries.
 */
package ca.cyletra.android.experiments.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentsConfig(
    val isActive: Boolean,
    val runningExperiments: List<RunningExperiment>
)
