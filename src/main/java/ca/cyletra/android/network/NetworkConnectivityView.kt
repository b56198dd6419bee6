/*
 * Shows a connectivity banner: each constructor inflates network_views into this frame and caches
 * its no-connection and connecting child views, and handleState turns a State into which of them
 * is visible. DISCONNECTED shows the frame and the no-connection view, CONNECTING shows the frame
 * and the connecting view, and CONNECTED hides the frame and both children, so exactly one child
 * is visible whenever the frame is.
 */
package ca.cyletra.android.network

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ca.cyletra.android.R
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

class NetworkConnectivityView : FrameLayout {

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    /**
     * Assigned by initialize in every constructor, so handleState can be called right after
     * construction.
     */
    private lateinit var noConnection: View
    private lateinit var connecting: View

    enum class State { DISCONNECTED, CONNECTING, CONNECTED }

    private fun initialize(context: Context) {
        inflate(context, R.layout.network_views, this)
        noConnection = findViewById(R.id.no_internet_connection)
        connecting = findViewById(R.id.internet_connecting)
    }

    fun handleState(state: State) {
        when (state) {
            State.DISCONNECTED -> disconnected()
            State.CONNECTING -> connecting()
            State.CONNECTED -> hide()
        }
    }

    private fun hide() {
        this.gone()
        noConnection.gone()
        connecting.gone()
    }

    private fun disconnected() {
        this.visible()
        noConnection.visible()
        connecting.gone()
    }

    private fun connecting() {
        this.visible()
        noConnection.gone()
        connecting.visible()
    }
}
