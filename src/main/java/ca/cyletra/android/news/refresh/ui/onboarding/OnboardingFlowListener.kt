/*
 * Callbacks that onboarding fragments use to read the step count, advance or finish.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

interface OnboardingFlowListener {

    fun getSteps(): Int

    fun forward()

    fun done()

}
