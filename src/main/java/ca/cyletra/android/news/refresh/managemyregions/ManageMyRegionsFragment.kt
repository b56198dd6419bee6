/*
 * Connects a region list to ManageMyRegionsViewModel, whose items, error and loading flows drive
 * the adapter, the retry layout and the progress bar while the view is started. The adapter holds
 * the working order of the regions. The ItemTouchHelper's callback and the view holders call this
 * fragment's GestureCallbacks methods. Moves and icon taps are forwarded to the adapter, and drags
 * are forwarded to the helper. The retry layout asks the view model to fetch again, and onStop
 * asks it to save.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.databinding.FragmentManageMyRegionsBinding
import kotlinx.coroutines.launch

/**
 * Lists My Regions above All Regions. Rows move between the groups with their icon and are
 * reordered within My Regions by dragging; the list is saved whenever the screen stops.
 */
class ManageMyRegionsFragment(
    private val factory: ManageMyRegionsViewModel.Factory
) : Fragment(), GestureCallbacks {

    /**
     * Scoped to the fragment, so it outlives view recreation; the injected factory builds it.
     */
    private val viewModel: ManageMyRegionsViewModel by viewModels { factory }

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var binding: FragmentManageMyRegionsBinding? = null

    /**
     * Null until the first list arrives; until then onStop saves nothing and the gesture calls do
     * nothing or return false.
     */
    private var adapter: ManageMyRegionsAdapter? = null

    /**
     * Reattached to each new RecyclerView in onViewCreated.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentManageMyRegionsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.close.setOnClickListener {
            // Close acts as a Back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.simpleNetworkErrorRetryLayout.root.setOnClickListener {
            viewModel.getRegions()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and launched again when it starts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emitted list gets a new adapter, and the later save reads whichever
                    // adapter was set last.
                    viewModel.items().collect { items ->
                        val newAdapter = ManageMyRegionsAdapter(items, this@ManageMyRegionsFragment)
                        adapter = newAdapter
                        binding.recyclerView.adapter = newAdapter
                    }
                }
                launch {
                    viewModel.error().collect { isError ->
                        binding.simpleNetworkErrorRetryLayout.root.visibility =
                            if (isError) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.loading().collect { isLoading ->
                        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Saved before leaving, so the Local tab sees the new regions when it comes back.
        adapter?.let { viewModel.saveMyRegions(it.items()) }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after super, so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        return adapter?.onItemMoved(fromPosition, toPosition) ?: false
    }

    override fun onRegionItemClicked(viewHolder: RegionItemViewHolder) {
        adapter?.onRegionItemClicked(viewHolder)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }
}
