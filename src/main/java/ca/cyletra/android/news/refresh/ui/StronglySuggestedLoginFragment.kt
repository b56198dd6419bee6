/*
 * A title-less dialog that offers sign in, create account or skip, and hands each tap to the
 * hosting activity through the nested listener interface. onCreate binds that listener from the
 * activity, and on phones it locks the activity to portrait. onCreateView inflates the layout and
 * wires all three views to onClick, and onViewCreated then sends a single "LOADED" tracking state
 * for the page.
 */
package ca.cyletra.android.news.refresh.ui

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.R
import ca.cyletra.android.ui.isTablet
import ca.cyletra.android.utils.CbcTracking

/**
 * The fragment that suggests the user sign in or create an account.
 */
class StronglySuggestedLoginFragment : DialogFragment(), View.OnClickListener {

    private lateinit var mListener: StronglySuggestedLoginListener

    private lateinit var btnSignIn: Button
    private lateinit var btnCreateAccount: Button
    private lateinit var tvSkip: TextView

    companion object {
        fun newInstance(): StronglySuggestedLoginFragment {
            return StronglySuggestedLoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_strongly_suggested_authentication, container, false)

        btnSignIn = view.findViewById(R.id.btnSignIn)
        btnCreateAccount = view.findViewById(R.id.btnCreateAccount)
        tvSkip = view.findViewById(R.id.tvSkip)

        btnSignIn.setOnClickListener(this)
        btnCreateAccount.setOnClickListener(this)
        tvSkip.setOnClickListener(this)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast throws if the host activity does not implement the listener, and
        // onClick depends on this field being set before any tap.
        mListener = activity as StronglySuggestedLoginFragment.StronglySuggestedLoginListener

        // Only non-tablet devices are locked, and the setting changes the host activity's
        // orientation, not just the dialog's.
        if (!requireContext().isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before content is added to the dialog, so it is
        // done right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackDALLoadedEvent()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The listener gets the bound field rather than the raw click argument, so it can tell
            // the items apart by identity or id.
            R.id.btnSignIn -> mListener.onStronglySuggestedLoginItemClick(btnSignIn)
            R.id.btnCreateAccount -> mListener.onStronglySuggestedLoginItemClick(btnCreateAccount)
            R.id.tvSkip -> mListener.onStronglySuggestedLoginItemClick(tvSkip)
        }
    }

    /**
     * This listener handles click of three items i.e.- Sign In, Create Account and Skip.
     */
    interface StronglySuggestedLoginListener {
        fun onStronglySuggestedLoginItemClick(view: View)
    }

    private fun trackDALLoadedEvent() {
        val bundle = Bundle()
        bundle.putString("event", "LOADED")
        bundle.putString("contentarea", getString(R.string.tracking_product))
        bundle.putString("contenttype", getString(R.string.tracking_content_type_index))
        bundle.putString("subsection1", getString(R.string.tracking_strongly_suggested_login_page))

        // requireActivity throws if this runs while the fragment is detached from its activity.
        CbcTracking.trackState(requireActivity(), bundle)
    }
}
