package ca.cyletra.android.twitter.util

import android.text.Spannable
import android.text.util.Linkify
import android.widget.TextView
import java.util.regex.Pattern

object TwitterLinkify {

    private const val mentionsScheme = "https://twitter.com/"
    private const val hashtagScheme = "https://twitter.com/search/"

    // Linkify rules:
    //     a. A mention or hashtag must start with @ or # respectively.
    //     b. It must start a “word” at either the beginning of a string or immediately following a whitespace character.
    //     c. If a tag appears at the end of a sentence, the trailing punctuation must not be considered part of the tag. If a Tweet contains the following text for example:
    //       I recently went to @YosemiteNPS@TwitterSupport for my birthday!
    //       The mention of Yosemite would not be linked, as the name of the account would be parsed as “YosemiteNPS@TwitterSupport”.
    //       The following punctuation characters should be excluded from a tag if they immediately follow @user or #hashtag: . , : ! ?
    private val mentionsPattern =
        Pattern.compile("(?<=^|\\s)@(\\w{1,15})(?=[.?,:!]|\\s|$)")

    /**
     * Same rules as mentions but allows up to 18 word characters.
     */
    private val hashtagPattern =
        Pattern.compile("(?<=^|\\s)#(\\w{1,18})(?=[.?,:!]|\\s|$)")

    /**
     * Returns group 1, so the link is the scheme plus the bare name without "@" or "#".
     */
    private val transformFilter = Linkify.TransformFilter { match, url -> match.group(1) }

    @JvmStatic
    fun addLinks(textView: TextView) {
        // Mentions and hashtags use separate schemes, so each pattern needs its own pass.
        Linkify.addLinks(textView, mentionsPattern, mentionsScheme, null, transformFilter)
        Linkify.addLinks(textView, hashtagPattern, hashtagScheme, null, transformFilter)
    }

    @JvmStatic
    fun addLinks(spannable: Spannable) {
        Linkify.addLinks(spannable, mentionsPattern, mentionsScheme, null, transformFilter)
        Linkify.addLinks(spannable, hashtagPattern, hashtagScheme, null, transformFilter)
    }
}
