package ca.cyletra.android.news.refresh.local

/**
 * The only member takes no input and returns nothing, so any state sideEffect needs must come from
 * the implementer.
 */
interface OnLocalNavigatedTo
{
    fun sideEffect()
}
