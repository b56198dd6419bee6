/*
 * Reads the local nudge card experiment's string parameters from the experiment vendor. It exposes
 * them as the remote config filename, themed colours, title text and format fallback. Each getter
 * asks the vendor again, so a missing experiment, a missing key or the literal "null" yields null
 * or the fallback. Its side effect rewards the experiment's configured goal.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import android.content.res.Resources
import ca.cyletra.android.R
import ca.cyletra.android.data.repository.RemoteAppConfigFilename
import ca.cyletra.android.experiments.data.Experiment
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.news.refresh.local.OnLocalNavigatedTo
import ca.cyletra.android.ui.ThemedContent

class LocalNudgeCardExperiment(
    private val experimentVendor: ExperimentVendor,
    private val fallbackFilename: RemoteAppConfigFilename,
    private val themedContent: ThemedContent,
    resources: Resources
) : ExperimentOwner, RemoteAppConfigFilename, OnLocalNavigatedTo {

    override val name = resources.getString(R.string.local_nudge_experiment_name)

    /**
     * Example: an appConfigFilename that is "null" or absent falls through to the wrapped filename
     * provider.
     */
    override val remoteAppConfigFilename: String
        get() = getExperiment()
            ?.get("appConfigFilename")?.orNull()
            ?: fallbackFilename.remoteAppConfigFilename

    /**
     * The key is chosen by the theme at access time; in dark theme it reads foregroundColorDark.
     */
    val foregroundColor
        get() = getExperiment()?.get(if (themedContent.isDarkTheme())
            "foregroundColorDark"
        else
            "foregroundColorLight"
        )
            ?.orNull()

    val backgroundColor
        get() = getExperiment()?.get(if (themedContent.isDarkTheme())
            "backgroundColorDark"
        else
            "backgroundColorLight"
        )
            ?.orNull()

    val text
        get() = getExperiment()?.get("text")?.orNull()

    /**
     * When set, ExperimentLocalNudgeCardValuesProvider formats the title text with it; when null,
     * the text is shown as is.
     */
    val fallbackFormatArgument
        get() = getExperiment()?.get("fallbackFormatArgument")?.orNull()

    private fun getExperiment(): Experiment? {
        return experimentVendor.getExperiment(this)
    }

    // The literal value "null" in the experiment config means "not set"
    private fun String.orNull(): String? {
        return when (this) {
            "null" -> null
            else -> this
        }
    }

    override fun sideEffect() {
        getExperiment()?.let { experiment ->
            experiment.get("goal")?.orNull()?.let {
                experiment.reward(it)
            }
        }
    }
}
