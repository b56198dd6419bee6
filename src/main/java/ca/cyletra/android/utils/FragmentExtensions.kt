package ca.cyletra.android.utils

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows a short message over the screen.
 */
fun Fragment.showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
