/*
 * Shows a frameless, dimmed tooltip dialog anchored to the bottom-start of the screen and tells
 * the host activity when it goes away. create packs the title, description and button text into
 * the arguments bundle, and onViewCreated reads them back into the layout. onActivityCreated then
 * sizes the window to fill the screen, dims what lies behind it by 0.55 and lets outside taps
 * cancel it. Taps on the button area or the container dismiss the dialog, and both cancel and
 * dismiss call the listener that onAttach took from the host.
 */
package ca.cyletra.android.news.refresh.ui.tooltips

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.R
import ca.cyletra.android.widget.CustomFontTextView

@SuppressLint("ValidFragment")
class TooltipDialogFragment : DialogFragment() {

    interface OnTooltipDismissedListener {
        fun onTooltipDismissed()
    }

    /**
     * Set in onAttach; if the host does not implement the interface, the cast fails there.
     */
    lateinit var listener: OnTooltipDismissedListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnTooltipDismissedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame so the layout controls the visuals; the
        // current theme value is passed through unchanged.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tooltip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This throws when the fragment was made without create, because arguments are then null.
        val params = requireNotNull(arguments)
        requireView().findViewById<CustomFontTextView>(R.id.title).text =
            params.getCharSequence(KEY_TITLE)
        requireView().findViewById<TextView>(R.id.description).text =
            params.getCharSequence(KEY_DESC)

        requireView().findViewById<TextView>(R.id.got_it).text =
            params.getCharSequence(KEY_BUTTON_DESC)

        val dismissClickListener = View.OnClickListener {
            dialog?.dismiss()
        }

        requireView().findViewById<FrameLayout>(R.id.got_it_container)
            .setOnClickListener(dismissClickListener)

        // Taps on the container also dismiss the dialog, not only taps on the button area.
        requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener(dismissClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        dialog?.window?.let {
            val lp = it.attributes

            it.setGravity(Gravity.BOTTOM or Gravity.START)
            lp.apply {
                dimAmount = 0.55f
                // FLAG_DIM_BEHIND is ORed in, so existing flags stay and dimAmount takes effect.
                flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the attributes back makes the window apply the changes.
            it.attributes = lp
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * A cancel also ends in onDismiss, so a back press or outside tap reaches the listener twice,
     * while a button tap reaches it once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onTooltipDismissed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onTooltipDismissed()
    }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"
        private const val KEY_BUTTON_DESC = "button_desc"

        /**
         * JvmStatic exposes create as a static method for Java callers.
         */
        @JvmStatic
        fun create(
            title: CharSequence, description: CharSequence, buttonDescription: CharSequence
        ) = TooltipDialogFragment().apply {
            // The values are kept in arguments, so they survive when the fragment is recreated.
            arguments = Bundle().apply {
                putCharSequence(KEY_TITLE, title)
                putCharSequence(KEY_DESC, description)
                putCharSequence(KEY_BUTTON_DESC, buttonDescription)
            }
        }
    }
}
