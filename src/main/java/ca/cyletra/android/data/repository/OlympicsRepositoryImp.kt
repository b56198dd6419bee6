package ca.cyletra.android.data.repository

class OlympicsRepositoryImp : OlympicsRepository {

    private var olympicsExperienceEnabled = false

    /**
     * No Olympic or Paralympic Games are flagged in this app, so the experience stays off until toggled.
     */
    override fun isOlympicsFlagEnabled() = false

    override fun isParalympicsFlagEnabled() = false

    override fun isOlympicsExperienceEnabled() = olympicsExperienceEnabled

    override fun toggleOlympicsExperience(enabled: Boolean) {
        olympicsExperienceEnabled = enabled
    }
}
