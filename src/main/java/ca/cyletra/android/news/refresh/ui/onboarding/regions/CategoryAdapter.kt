/*
 * Shows a list of categories, each row holding a label and a checkbox, and passes every
 * check-state change to the listener given to the constructor. Rows are bound from
 * CheckableCategory items. ListAdapter compares submitted lists with DIFF_CALLBACK, matching rows
 * by id. A tap anywhere on the row flips the checkbox, which runs the same checked-change listener
 * as a direct tap.
 */
package ca.cyletra.android.news.refresh.ui.onboarding.regions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.utils.ViewUtils

class CategoryAdapter(
    private val categorySelectedListener: CategorySelectedListener
) : ListAdapter<CheckableCategory, CategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) = CategoryViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_text_with_checkbox, viewGroup, false)
    )

    override fun onBindViewHolder(categoryViewHolder: CategoryViewHolder, position: Int) =
        categoryViewHolder.bind(getItem(position))

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Set again on every bind; toggleCheckBox can only run after bind has set it, which the
        // row click listener guarantees.
        private lateinit var checkBox: CheckBox

        fun bind(category: CheckableCategory) {
            val label = itemView.findViewById<TextView>(R.id.label)

            checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)

            // This listener is installed before the state assignment below, so binding a recycled
            // row whose checkbox held a different state calls select or unSelect for the newly
            // bound category.
            checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (isChecked) categorySelectedListener.select(category)
                else categorySelectedListener.unSelect(category)
            }

            checkBox.isChecked = category.isChecked
            label.text = category.name

            // The row click does not call the listener itself; changing isChecked in
            // toggleCheckBox fires the checked-change listener above.
            itemView.setOnClickListener {
                toggleCheckBox(category)
            }

            itemView.contentDescription =
                ViewUtils.getContentDescriptionForCheckBox(category.name, checkBox)
        }

        private fun toggleCheckBox(category: CheckableCategory) {
            // The state is flipped first so that the content description built next reflects the
            // new state, not the old one.
            checkBox.isChecked = !checkBox.isChecked
            itemView.contentDescription =
                ViewUtils.getContentDescriptionForCheckBox(category.name, checkBox)
        }
    }

    interface CategorySelectedListener {
        fun select(category: CheckableCategory)
        fun unSelect(category: CheckableCategory)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CheckableCategory>() {
            override fun areItemsTheSame(
                oldCategory: CheckableCategory,
                newCategory: CheckableCategory
            ): Boolean {
                // Rows keep their identity by id alone, so a renamed category is updated in place
                // rather than removed and reinserted.
                return oldCategory.id == newCategory.id
            }

            override fun areContentsTheSame(
                oldCategory: CheckableCategory,
                newCategory: CheckableCategory
            ): Boolean {
                // CheckableCategory equality compares only id and name, so an item that differs
                // only in isChecked is not rebound.
                return oldCategory == newCategory
            }
        }
    }
}
