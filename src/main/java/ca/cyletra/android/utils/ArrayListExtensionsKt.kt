@file:JvmName("ArrayListExtensionsKt")

package ca.cyletra.android.utils

import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.InsertedAd

/**
 * Returns a new list with input placed after items by the given pattern. In some edge cases the
 * receiver itself is returned instead.
 */
fun <T> ArrayList<T>.intersperse(
    input: T,
    patternsBetweenInput: Int = 1,
    leadingPatterns: Int = 1,
    trailingPatterns: Int = 0,
    intersperseAds: Boolean = false,
): ArrayList<T> {

    require(patternsBetweenInput > 0) {
        "patternsBetweenInput must be greater than 0"
    }
    require(leadingPatterns > 0) { "leadingPatterns must be greater than 0" }

    val arrayList: ArrayList<T> = arrayListOf()

    // A null input gives an empty list, so all items are dropped.
    if (input == null) {
        return arrayList
    }

    val size = size

    if (size == 0 || trailingPatterns > size) {
        return this
    }

    // There are too few items to fill the leading gap, so input is appended to the receiver in
    // place.
    if (this.size <= leadingPatterns) {
        add(input)
        return this
    }

    // This is the zero-based position of the first insert. For example, leadingPatterns 2 and
    // patternsBetweenInput 3 insert after items 2, 5 and 8.
    val actualLeadingPatterns = leadingPatterns - 1

    var index = 0
    var iteratedCount = 0
    var intersperseAdCount = 0

    forEach { value ->

        val i = iteratedCount + 1

        // get adjusted leading and spacing patterns

        val leadingPattern =
            if (intersperseAds) intersperseAdCount >= actualLeadingPatterns else iteratedCount >= actualLeadingPatterns
        // In ad mode, positions count only items after which an ad may go, so other items do not
        // advance the pattern.
        val spacingPattern =
            if (intersperseAds) (intersperseAdCount - actualLeadingPatterns) % patternsBetweenInput == 0 else (iteratedCount - actualLeadingPatterns) % patternsBetweenInput == 0

        // add value to arraylist

        arrayList += value

        // only insert while more than trailingPatterns items remain from this one on.

        if (leadingPattern && spacingPattern && ((size - iteratedCount) > trailingPatterns)) {

            if (intersperseAds) {

                // If the current model allows an ad after it (given the next model) then add the pattern to the arraylist.

                if (isInsertAd(value as? BaseGqlModel, getOrNull(i) as? BaseGqlModel)) {

                    // every inserted ad gets the next index and keeps the input's exclusions

                    if (input is InsertedAd) {
                        // Inserted ads are numbered from 1 in insertion order.
                        arrayList += InsertedAd(++index, input.exclusions) as T
                    } else {
                        arrayList += input
                    }
                }
            } else {
                arrayList += input
            }
        }

        // The count is updated after the insert check, so this item moves the pattern for the next
        // one.
        if (isInsertAd(value as? BaseGqlModel, getOrNull(i) as? BaseGqlModel)) {
            // count the models after which an ad may go
            intersperseAdCount++
        }

        iteratedCount++
    }
    return arrayList
}

/**
 * An ad may go after an included item unless that item is compacted and the next item is missing,
 * or is also included and compacted.
 */
fun isInsertAd(any: BaseGqlModel?, next: BaseGqlModel?): Boolean {
    // if item is included in ad processing then check whether ad should be inserted depending on state of next item
    return any != null && any.isIncludedInAdsProcessing && (!any.isCompactedInAdsProcessing || (next != null && ((next.isIncludedInAdsProcessing && !next.isCompactedInAdsProcessing) || !next.isIncludedInAdsProcessing)))
}

fun <T> ArrayList<T>.intersperse(
    input: T,
    patternsBetweenInput: Int,
    leadingPatterns: Int,
    trailingPatterns: Int,
) = intersperse(input, patternsBetweenInput, leadingPatterns, trailingPatterns, false)

fun <T> ArrayList<T>.intersperse(
    input: T,
    patternsBetweenInput: Int,
    leadingPatterns: Int,
) = intersperse(input, patternsBetweenInput, leadingPatterns, 0, false)

fun <T> ArrayList<T>.intersperse(input: T, patternsBetweenInput: Int) =
    intersperse(input, patternsBetweenInput, 1, 0, false)

fun <T> ArrayList<T>.intersperse(input: T) = intersperse(input, 1, 1, 0, false)

/**
 * Inserts an item at a specified index if the auth prompt is enabled.
 *
 * @param authPromptPosition The index at which the item should be inserted.
 * @param intersperseAuth Whether to intersperse the item with other items in the list.
 * @param input The item to insert into the list.
 * @return An [ArrayList] containing the inserted item.
 */
@Suppress("NestedBlockDepth")
fun <T> ArrayList<T>.insertAuthItem(
    authPromptPosition: Int,
    intersperseAuth: Boolean = false,
    input: T?,
): ArrayList<T> {
    if (!intersperseAuth) {
        return this
    }

    val arrayList: ArrayList<T> = arrayListOf()
    var index = 0

    var i = 0
    while (i < size) {
        // index skips items after which no ad may go, so authPromptPosition counts ad-eligible
        // slots, and 0 means the front.
        if (index == authPromptPosition) {
            // insert the auth item here; the current item is handled on the next pass.
            input?.let { arrayList.add(it) }
        } else {
            arrayList.add(get(i))
            if (!isInsertAd(get(i) as? BaseGqlModel, getOrNull(i + 1) as? BaseGqlModel)) {
                index--
            }
            i++
        }
        index++
    }

    // If the position lies beyond the list, the item goes at the end.
    if (!arrayList.contains(input) && input != null) {
        arrayList.add(input)
    }

    return arrayList
}

/**
 * Inserts an item at a specified index if the auth prompt is enabled.
 *
 * @param authPromptPosition The index at which the item should be inserted.
 * @param input The item to insert into the list.
 * @return An [ArrayList] containing the inserted item.
 */
fun <T> ArrayList<T>.insertAuthItem(
    authPromptPosition: Int,
    input: T?,
) = insertAuthItem(authPromptPosition, false, input)
