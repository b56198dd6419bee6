package ca.cyletra.android.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.android.ext.android.getKoin

/**
 * Shows one piece of content by its id, the last path segment of its data URI (a router URI, a
 * story helper URI or a story table URI all end with it): first the id, then the headline and the
 * body's text paragraphs as the story repository returns them.
 */
class PolopolyRouterFragment : Fragment() {

    private lateinit var titleView: TextView
    private lateinit var bodyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        titleView = TextView(requireContext())
        bodyView = TextView(requireContext())
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(bodyView)
        }
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentId = arguments?.getString(KEY_DATA_URI)?.let { Uri.parse(it).lastPathSegment } ?: return
        titleView.text = contentId
        viewLifecycleOwner.lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) {
                try {
                    getKoin().get<GqlRepository>().parseStory(contentId)
                } catch (e: Exception) {
                    getKoin().get<Logger>().e(TAG, "Unable to load content $contentId", e)
                    null
                }
            } ?: return@launch
            rows.firstOrNull { it.getAsString("data2") == "headline" }?.getAsString("data3")?.let {
                titleView.text = it
            }
            rows.firstOrNull { it.getAsString("data2") == "body" }?.getAsString("data3")?.let {
                bodyView.text = bodyText(it)
            }
        }
    }

    /**
     * The body row holds the body's components as JSON; the text ones carry a "text" member.
     */
    private fun bodyText(json: String): String {
        val components = JSONObject(json).optJSONArray("bodyComponents") ?: return ""
        return (0 until components.length())
            .mapNotNull { components.optJSONObject(it)?.optString("text")?.takeIf { text -> text.isNotEmpty() } }
            .joinToString("\n\n")
    }

    companion object {
        private const val TAG = "PolopolyRouterFragment"
        private const val KEY_DATA_URI = "key_data_uri"

        /**
         * The content id as the last path segment; the caller's context, if any, as a query
         * parameter.
         */
        @JvmStatic
        fun buildRouterUri(contentId: String, context: String?): Uri {
            val uri = PolopolyHelper.buildDataUri("router", contentId)
            return if (context == null) uri else uri.buildUpon().appendQueryParameter("context", context).build()
        }

        @JvmStatic
        fun newInstance(dataUri: String?, featureName: FeatureName?): PolopolyRouterFragment =
            PolopolyRouterFragment().apply {
                arguments = bundleOf(KEY_DATA_URI to dataUri, "feature_name" to featureName)
            }
    }
}
