/*
 * Models user scroll input, where negative dy means upward and positive dy downward.
 */
package ca.cyletra.android.news.refresh.local

sealed class UserInput {
    data class Scroll(val dx: Int, val dy: Int) : UserInput() {

        fun isUp() = dy < 0

        fun isDown() = dy > 0
    }
}
