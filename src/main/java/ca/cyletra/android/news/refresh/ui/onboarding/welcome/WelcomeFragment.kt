package ca.cyletra.android.news.refresh.ui.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.cyletra.android.databinding.FragmentOnboardWelcomeBinding
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingFragment

/**
 * First onboarding screen. It is no numbered step, and its only action moves on to the next screen.
 */
class WelcomeFragment : OnboardingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOnboardWelcomeBinding.inflate(inflater, container, false)
        binding.letsGoButton.setOnClickListener {
            onboardingFlowListener?.forward()
        }
        return binding.root
    }
}
