/*
 * Shows an onboarding step where the user picks regional news categories, then saves the picks in
 * list order. The view model's checkable categories for "cbc-regional" are observed: loading shows
 * a spinner, and success fills the list, as does an error that still carries data. An error with
 * no data shows an error text. Ids already stored in shared preferences pre-check matching
 * categories. The fragment passes itself to the adapter as its listener, and select and unSelect
 * keep selectedRegions and the save button's enabled state in step. forward saves and advances,
 * while done advances without saving.
 */
package ca.cyletra.android.news.refresh.ui.onboarding.regions

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentOnboardingRegionsBinding
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingFragment
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.core.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class ManageRegionsFragment : OnboardingFragment(), CategoryAdapter.CategorySelectedListener {

    private var adapter: CategoryAdapter? = null
    private var cbcSharedPreferences: CbcSharedPreferences? = null
    private lateinit var fragmentOnboardingRegionsBinding: FragmentOnboardingRegionsBinding
    private lateinit var addRegionsButton: Button
    private lateinit var skipButton: Button
    private lateinit var errorView: TextView
    private lateinit var loadingView: ProgressBar
    private var allCategories = mutableListOf<CheckableCategory>()
    private val viewModel: CategoryViewModel by viewModel()
    /**
     * A hash set keeps no order, so saveRegions walks allCategories rather than this set to get
     * the saved order.
     */
    private val selectedRegions: MutableSet<CheckableCategory> = hashSetOf()
    private val manageMyRegionsIds = KoinJavaComponent.get(ManageMyRegionsIds::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cbcSharedPreferences = CbcSharedPreferences.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's root view is returned to the framework
        // and added by it.
        fragmentOnboardingRegionsBinding = FragmentOnboardingRegionsBinding.inflate(inflater, container, false)
        return fragmentOnboardingRegionsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView = fragmentOnboardingRegionsBinding.errorTextView
        // The save button starts disabled and is enabled once a region is checked, or at once on
        // the last step.
        addRegionsButton = fragmentOnboardingRegionsBinding.saveRegionsButton.apply {
            setOnClickListener {
                forward()
            }
            isEnabled = false
        }
        skipButton = fragmentOnboardingRegionsBinding.skipButton.apply {
            setOnClickListener {
                done()
            }
        }
        val regionRecyclerView = fragmentOnboardingRegionsBinding.regionRecyclerView
        adapter = CategoryAdapter(this)
        regionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        regionRecyclerView.adapter = adapter

        // If no flow listener is set, the total step count passed to the format is null.
        fragmentOnboardingRegionsBinding.stepTextView.text = getString(
            R.string.step_x_of_y, step, onboardingFlowListener?.getSteps()
        )

        // On the last step the save button finishes onboarding and skipping is not offered
        val onboardingFlowListener = onboardingFlowListener
        if (onboardingFlowListener != null) {
            if (step == onboardingFlowListener.getSteps()) {
                addRegionsButton.isEnabled = true
                addRegionsButton.setText(R.string.take_me_to_the_app)
                skipButton.visibility = View.GONE
            }
        }

        loadingView = fragmentOnboardingRegionsBinding.alertLoadingView
        // mutate gives this bar its own drawable, so the red tint does not spread to other views
        // sharing the same drawable state.
        val progressDrawable = loadingView.indeterminateDrawable.mutate().apply {
            setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.cbcRed), PorterDuff.Mode.SRC_IN
            )
        }
        loadingView.progressDrawable = progressDrawable
    }

    /**
     * Keeps list order, not selection order. For example, with the list [A, B, C] and A and C
     * selected, it saves ids [A, C] and names [A, C] at matching positions.
     */
    private fun saveRegions() {
        val regionIds = ArrayList<Int>()
        val regionNames = ArrayList<String>()
        for (region in allCategories) {
            if (selectedRegions.contains(region)) {
                regionIds.add(region.id)
                regionNames.add(region.name)
            }
        }
        manageMyRegionsIds.saveOrderedSelectedCategories(regionIds, regionNames)
    }

    fun forward() {
        // Saving happens before advancing, so the next step can read the stored choice.
        saveRegions()
        onboardingFlowListener?.forward()
    }

    fun done() {
        // Used by the skip button, so any checked regions are not saved.
        onboardingFlowListener?.forward()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the loading and error views and viewLifecycleOwner exist
        // when the observer fires.
        getRegions()
    }

    private fun getRegions() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even though the
        // fragment itself may live on.
        viewModel.checkableCategories().observe(viewLifecycleOwner, Observer<Resource<List<CheckableCategory>>?> { resource ->
            if (resource == null) return@Observer
            when (resource.status) {
                Resource.Status.LOADING -> {
                    loadingView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    populateUI(resource.data)
                }
                Resource.Status.ERROR -> {
                    loadingView.visibility = View.GONE
                    // An error that still carries data is shown like a success. With no data, the
                    // buttons are shown so the user can still skip past the error.
                    if (resource.data.isNullOrEmpty()) {
                        showNavigationButtons()
                        errorView.visibility = View.VISIBLE
                    } else {
                        populateUI(resource.data)
                    }
                }
            }
        })
        viewModel.fetchCheckableCategories("cbc-regional")
    }

    private fun populateUI(categories: List<CheckableCategory>?) {
        // Stored ids are matched as strings, so a category with id 42 is pre-checked only if "42"
        // is stored.
        val selectedCategoryIds = cbcSharedPreferences?.selectedCategoryIds
        val checkableCategories = mutableListOf<CheckableCategory>()
        categories?.forEach { category ->

            val categoryId = category.id.toString()
            // A pre-checked category also joins selectedRegions and enables saving, as if the user
            // had picked it.
            if (!selectedCategoryIds.isNullOrEmpty() && selectedCategoryIds.contains(categoryId)) {
                category.isChecked = true
                selectedRegions.add((category))
                addRegionsButton.isEnabled = true
            }
            checkableCategories.add(category)
        }
        showNavigationButtons()
        // saveRegions reads this list, so it must match what the adapter shows.
        allCategories = checkableCategories
        adapter?.submitList(checkableCategories)
    }

    private fun showNavigationButtons() {
        skipButton.visibility = View.VISIBLE
        addRegionsButton.visibility = View.VISIBLE
    }

    /**
     * Called by the adapter when a row is checked, so any single selection allows saving.
     */
    override fun select(category: CheckableCategory) {
        category.isChecked = true
        selectedRegions.add(category)
        addRegionsButton.isEnabled = true
    }

    override fun unSelect(category: CheckableCategory) {
        category.isChecked = false
        selectedRegions.remove(category)
        if (selectedRegions.isEmpty()) {
            // The last step may be finished without any region selected
            val onboardingFlowListener = onboardingFlowListener
            // For example, with 3 steps on step 3, the button stays enabled with nothing selected.
            // On earlier steps it turns off.
            if (onboardingFlowListener == null || step != onboardingFlowListener.getSteps()) {
                addRegionsButton.isEnabled = false
            }
        }
    }
}
