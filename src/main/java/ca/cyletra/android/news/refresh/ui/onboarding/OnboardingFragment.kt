/*
 * Base for onboarding screens: it builds a subclass by reflection with its step number and
 * tracking name in the arguments, and it holds the flow listener the activity sets on attach.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class OnboardingFragment : Fragment() {

    companion object {
        private const val KEY_STEP_VALUE = "step_value"
        private const val KEY_TRACKING_NAME = "tracking_name"

        /**
         * Reflection needs a public no-argument constructor; any failure, including a class that
         * is not an OnboardingFragment, becomes a RuntimeException.
         */
        fun newInstance(clazz: Class<*>, stepValue: Int, trackingName: String?): OnboardingFragment {
            return try {
                val fragment: OnboardingFragment = clazz.newInstance() as OnboardingFragment
                val bundle = Bundle()
                bundle.putInt(KEY_STEP_VALUE, stepValue)
                bundle.putString(KEY_TRACKING_NAME, trackingName)
                fragment.arguments = bundle
                fragment
            } catch (e: Exception) {
                throw RuntimeException("OnboardingFragment: Fragment is not a OnboardingFragment")
            }
        }
    }

    protected var onboardingFlowListener: OnboardingFlowListener? = null
    /**
     * This is the 1-based position among counted steps, and 0 for screens outside the count, such
     * as welcome.
     */
    protected var step: Int = 0
        private set
    private var trackingName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without newInstance.
        step = requireArguments().getInt(KEY_STEP_VALUE)
        trackingName = requireArguments().getString(KEY_TRACKING_NAME)
    }

    fun setOnBoardingFlowListener(onBoardingFlowListener: OnboardingFlowListener?) {
        this.onboardingFlowListener = onBoardingFlowListener
    }
}
