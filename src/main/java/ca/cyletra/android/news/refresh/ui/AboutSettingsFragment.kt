package ca.cyletra.android.news.refresh.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentAboutSettingsBinding
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.ZendeskUtils
import ca.cyletra.core.AppConfig
import org.koin.java.KoinJavaComponent

class AboutSettingsFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentAboutSettingsBinding? = null
    /**
     * Non-null accessor over _binding: valid only while the view exists, otherwise the !! throws.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(): AboutSettingsFragment {
            // The arguments bundle is empty; it only makes arguments non-null for this fragment.
            val args = Bundle()
            val fragment = AboutSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentAboutSettingsBinding.inflate(inflater, container, false)
        val view = binding.root
        // The font file name comes from a string resource and is looked up under the assets fonts
        // folder; createFromAsset throws if that file is missing.
        val typeFace = Typeface.createFromAsset(view.context.assets, "fonts/${getString(R.string.stagapp_bold)}")
        binding.aboutActivityAppBarTitle.typeface = typeFace

        binding.settingsAboutHelpFaq.setOnClickListener(this)
        binding.settingsAboutPrivacyPolicy.setOnClickListener(this)
        binding.settingsAboutToS.setOnClickListener(this)
        binding.toolbarButtons.settingsActivityCloseButton.setOnClickListener(this)

        DateUtils.setCopyrightText(binding.copyrightText)
        // Fills the two format arguments of the version string resource before it is handed to
        // Compose.
        val appVersion = getString(R.string.settings_about_version,
                                "4.11.6",
                                "60185")
        binding.appVersionComposeView.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // it ends together with the binding.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    DisplayTheAppVersion(appVersion, colorAttribute(R.attr.cbcThemeTextColor))
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't kept alive; any later binding
        // access throws.
        _binding = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.settings_about_help_faq -> ZendeskUtils(requireActivity(), KoinJavaComponent.get(AppConfig::class.java))
                                                    .launchZendeskSupportActivity()
            R.id.settings_about_privacy_policy -> {
                // Both web links open WebViewActivity and differ only in the URL resource passed
                // under the webview_url extra.
                val intent = Intent(activity as Context, WebViewActivity::class.java)
                intent.putExtra("webview_url", getString(R.string.cbc_privacy_policy_url))
                startActivity(intent)
            }
            R.id.settings_about_ToS -> {
                val intent = Intent(activity as Context, WebViewActivity::class.java)
                intent.putExtra("webview_url", getString(R.string.cbc_terms_of_service_url))
                startActivity(intent)
            }
            // Finishes the whole host activity, not just this fragment.
            R.id.settings_activity_close_button -> requireActivity().finish()
        }
    }
}
