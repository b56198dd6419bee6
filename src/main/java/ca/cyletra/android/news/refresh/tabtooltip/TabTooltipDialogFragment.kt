/*
 * Shows a full-screen, dimmed tooltip dialog that points at one bottom navigation tab, with its
 * title, description and button text read from the Bundle built by createBundle. onCreateView
 * inflates the binding and positions the bubble and arrow, onViewCreated fills in the text and
 * click handlers, and onActivityCreated sizes the window. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ca.cyletra.android.news.refresh.tabtooltip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentTooltipDialogBinding
import ca.cyletra.android.ui.MediaQuery
import ca.cyletra.android.utils.dpToPixels
import kotlin.math.min

class TabTooltipDialogFragment(
    private val mediaQuery: MediaQuery
) : DialogFragment() {

    private val tabPosition: Int
        get() = requireArguments().getInt(KEY_TAB_POSITION)

    private val numTabs: Int
        get() = requireArguments().getInt(KEY_NUM_TABS)

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"
        private const val KEY_BUTTON_DESC = "button_desc"
        private const val KEY_TAB_POSITION = "tab_position"
        private const val KEY_NUM_TABS = "num_tabs"

        // Arguments must come from here: tabPosition is a zero-based tab index and numTabs is the
        // tab count, and both are read back by the getters above.
        fun createBundle(
            title: CharSequence,
            description: CharSequence,
            buttonDescription: CharSequence,
            tabPosition: Int,
            numTabs: Int,
        ): Bundle {
            return Bundle().apply {
                putCharSequence(KEY_TITLE, title)
                putCharSequence(KEY_DESC, description)
                putCharSequence(KEY_BUTTON_DESC, buttonDescription)
                putInt(KEY_TAB_POSITION, tabPosition)
                putInt(KEY_NUM_TABS, numTabs)
            }
        }
    }

    private var _binding: FragmentTooltipDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current theme but drops the dialog frame, so the layout can draw edge to edge.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTooltipDialogBinding.inflate(inflater, container, false)
        val view = binding.root

        // binding must already be set here, because applyDynamicPositions reads binding.container.
        applyDynamicPositions(view)

        return view
    }

    // Places the tooltip and its arrow over the center of the tab, as a fraction of the screen width.
    private fun applyDynamicPositions(view: View) {
        // With an odd tab count, the middle tab sits at the screen centre whatever the tab width,
        // so 0.5 is used directly.
        val bias = if (isInCenter(tabPosition, numTabs)) {
            0.5f
        } else {
            val screenWidthPx = mediaQuery.widthDp.dpToPixels(requireContext())
            val idealTabWidth = screenWidthPx.div(numTabs)
            val maxTabWidth = view.context.resources.getDimension(
                R.dimen.design_bottom_navigation_active_item_max_width
            )
            // Each tab is capped at the design max width, so on wide screens the tab row is
            // narrower than the screen.
            val tabWidth = min(idealTabWidth, maxTabWidth)
            val spacerTotal = screenWidthPx - tabWidth * numTabs
            // Half of any unused width lies to the left of the first tab; with no leftover width
            // the spacer is 0.
            val spacerSize = if (spacerTotal != 0f) (spacerTotal / 2) else 0f

            val tabMidPoint = tabWidth * tabPosition + tabWidth / 2
            val tabCenter = spacerSize + tabMidPoint

            // Example: a 1000px screen with 4 tabs and a 168px cap gives tabWidth 168 and spacer
            // (1000 - 672) / 2 = 164, so position 0 is centred at 164 + 84 = 248 and the bias is
            // 0.248.
            tabCenter / screenWidthPx
        }
        val set = ConstraintSet()
        set.clone(binding.container)
        // The bubble and the arrow guideline get the same bias, so the arrow points at the same
        // tab as the bubble.
        set.setHorizontalBias(R.id.onboarding_container, bias)
        set.setGuidelinePercent(R.id.arrow_guide_line, bias)
        set.applyTo(binding.container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireNotNull(arguments)) {
            binding.title.text = getCharSequence(KEY_TITLE)
            binding.description.text = getCharSequence(KEY_DESC)
            binding.gotIt.text = getCharSequence(KEY_BUTTON_DESC)
        }

        // Tapping the button or anywhere on the container dismisses the dialog.
        val listener = View.OnClickListener { dialog?.dismiss() }
        binding.gotItContainer.setOnClickListener(listener)
        binding.container.setOnClickListener(listener)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // The window fills the screen with a 0.55 dim behind it, leaving placement to the
            // layout's own constraints.
            setGravity(Gravity.BOTTOM or Gravity.START)
            attributes = attributes.apply {
                dimAmount = 0.55f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        _binding = null
    }
}
