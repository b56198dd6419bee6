/*
 * One experiment entry from the config: its name and a running flag.
 */
package ca.cyletra.android.experiments.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningExperiment(
  val isRunning: Boolean,
  val name: String
)
