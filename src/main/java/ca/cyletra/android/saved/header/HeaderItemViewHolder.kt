/*
 * Fills a saved-articles header row: the title is formatted with the saved count, and the
 * subheader is either plain text or, when nothing is saved, text with a themed drawable drawn over
 * part of it. bind chooses the branch, insertDrawableIntoSubheaderText builds the image span, and
 * both read strings through string.
 */
package ca.cyletra.android.saved.header

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.utils.getThemedResource

internal class HeaderItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    fun bind(item: HeaderItem) {
        itemView.findViewById<TextView>(R.id.header).text = string(
            item.header, item.headerNumSavedArticles)

        // A count of zero or below takes the icon branch, where the content description formats
        // the subheader with a text insert instead of the icon, so screen readers get words.
        if (item.headerNumSavedArticles > 0) {
            itemView.findViewById<TextView>(R.id.subheader).text = string(item.subheader)
        } else {
            val addSavedArticlesSubheaderText = insertDrawableIntoSubheaderText(item)
            itemView.findViewById<TextView>(R.id.subheader).setText(addSavedArticlesSubheaderText, TextView.BufferType.SPANNABLE)
            itemView.findViewById<TextView>(R.id.subheader).contentDescription = string(
                item.subheader, string(item.subheaderContentDescriptionInsert))
        }
    }

    private fun insertDrawableIntoSubheaderText(item: HeaderItem): Spanned {
        val addSavedArticlesSubheaderText = string(item.subheader)
        val addSavedArticlesSubheaderFormatter = string(item.subheaderFormatter)
                // The unformatted subheader must contain the formatter text; if it doesn't,
                // imageIndex is -1 and the span range is invalid.
                val imageIndex = addSavedArticlesSubheaderText.indexOf(addSavedArticlesSubheaderFormatter)
                val drawableResource = getThemedResource(itemView.context, item.subheaderAttribute)
        val imageSpan = ImageSpan(itemView.context, drawableResource)

        val builder = SpannableStringBuilder(addSavedArticlesSubheaderText).apply {
            setSpan(
                imageSpan,
                imageIndex,
                imageIndex + addSavedArticlesSubheaderFormatter.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        return builder
    }

    private fun string(@StringRes @AttrRes resId: Int, vararg formatArgs: Any): String = when {
        // With no arguments the resource is read as-is, without format substitution.
        formatArgs.isNullOrEmpty() -> itemView.context.getString(resId)
        else -> itemView.context.getString(resId, *formatArgs)
    }
}
