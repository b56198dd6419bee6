package ca.cyletra.android.news.refresh.ui.onboarding.regions

import java.util.Objects

data class CheckableCategory(
    val id: Int,
    val name: String,
    var isChecked: Boolean
){
    // The checked state is not part of equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckableCategory) return false

        return this.id == other.id && this.name == other.name
    }

    /**
     * Hashes the same fields equals compares, so toggling isChecked keeps a stored instance's hash
     * stable.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }
}
