/*
 * Shows a dialog with header text, an optional image and a close button whose background colour is
 * given at construction. These values are held in constructor properties, not arguments, and the
 * fragment retains its instance so they survive configuration changes. The view binding exists
 * only between onCreateView and onDestroyView, and onViewCreated fills it. The fragment is its own
 * click listener and dismisses itself when the close button is tapped.
 */
package ca.cyletra.android.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentDialogCustomBinding

/**
 * The defaults give the no-argument constructor that the fragment manager uses to restore the
 * dialog after the process was killed; a dialog restored that way shows the defaults.
 */
class CustomDialogFragment(
    val headerText: String = "",
    val image: Drawable? = null,
    @ColorInt val buttonBackground: Int = 0
) : DialogFragment(), View.OnClickListener {

    private var _binding: FragmentDialogCustomBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "CustomDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogCustomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setText(view)
        setImage(view)
        setButton(view, this)
    }

    private fun setText(view: View) {
        binding.headerText.text = headerText
    }

    private fun setImage(view: View) {
        // A null image leaves the layout's own drawable in place.
        image?.let {
            binding.headerImage.setImageDrawable(image)
        }
    }

    private fun setButton(view: View, onClickListener: View.OnClickListener) {
        binding.closeButton.run {
            setBackgroundColor(buttonBackground)
            setOnClickListener(onClickListener)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closeButton -> dismiss()
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the retained fragment does not keep the destroyed view alive.
        _binding = null
    }
}
