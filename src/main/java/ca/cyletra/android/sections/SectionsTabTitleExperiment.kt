package ca.cyletra.android.sections

import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor

/**
 * Rewards the experiment on the Sections tab's title when that tab is opened.
 */
class SectionsTabTitleExperiment(private val experimentVendor: ExperimentVendor) : ExperimentOwner {
    override val name: String = "sections_tab_title"

    fun sectionClicked() {
        experimentVendor.getExperiment(this)?.reward("section_clicked")
    }
}
