/*
 * Runs the onboarding screens in a fixed order: welcome, region and alert. Each screen is a
 * fragment that replaces android.R.id.content. onCreate turns the screen keys into metadata
 * through the factory and numbers each counted step. Fragments call forward to move on and done to
 * finish, and they read getSteps to show progress. fragmentIndex holds the current screen: it goes
 * up in forward and down on back. done launches the main activity and closes this one.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ca.cyletra.android.R
import ca.cyletra.android.alerts.anyAlertsEnabled
import ca.cyletra.android.alerts.setAlertsAllowed
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.ui.BaseActivity

class OnboardingActivity : BaseActivity(), OnboardingFlowListener {

    companion object {
        const val WELCOME = "Welcome"
        const val ADD_REGION = "Feed"
        const val ADD_ALERT = "Alert"
    }

    private var fragmentIndex: Int = 0
    private var totalSteps: Int = 0

    private var onboardingMetadata: MutableList<OnboardingScreenMetadata> = mutableListOf()
    private val onboardingScreenFactory: OnboardingScreenMetadataFactory = OnboardingScreenMetadataFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val screens = listOf(
            WELCOME,
            ADD_REGION,
            ADD_ALERT
        )

        // Worked example: Welcome has NONE, so its stepValue stays 0; Feed makes the set size 1,
        // so its stepValue is 1; Alert gives 2; totalSteps ends at 2.
        val steps: MutableSet<OnboardingStep> = mutableSetOf()
        for (screen: String in screens) {
            val metadata: OnboardingScreenMetadata = onboardingScreenFactory.create(screen)
            if (metadata.onboardingStep != OnboardingStep.NONE) {
                steps.add(metadata.onboardingStep)
                metadata.stepValue = steps.size
            }
            onboardingMetadata.add(metadata)
        }
        totalSteps = steps.size

        // fragmentIndex is not saved, so it restarts at 0, and clearing the stack keeps the shown
        // screen matched to that index.
        if (savedInstanceState != null) {
            // Restored state: clear the back stack before showing the first screen again
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // The first screen is not added to the back stack, so pressing back on it leaves the
        // activity.
        replaceFragment(false)
    }

    private fun replaceFragment(addToStack: Boolean) {
        // With no screens, onboarding ends at once.
        if (onboardingMetadata.isEmpty()) {
            done()
            return
        }
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragment: OnboardingFragment = onboardingMetadata[fragmentIndex].createOnboardingFragment()

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
        if (addToStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Setting the listener on attach also covers fragments the system recreates.
        if (fragment is OnboardingFragment) {
            fragment.setOnBoardingFlowListener(this)
        }
    }

    override fun forward() {
        fragmentIndex++
        if (fragmentIndex >= onboardingMetadata.size) {
            done()
        } else {
            replaceFragment(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The decrement keeps the index in line with the back-stack entry that super pops.
        fragmentIndex--
        super.onBackPressed()
    }

    override fun done() {
        setAlertsAllowed(anyAlertsEnabled())

        startActivity(Intent(this, MainActivity2::class.java))
        // Finishing removes onboarding from the task, so back from the main screen does not return
        // here.
        finish()
    }

    override fun getSteps(): Int {
        return totalSteps
    }
}
