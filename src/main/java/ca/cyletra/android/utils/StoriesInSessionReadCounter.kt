package ca.cyletra.android.utils

import android.content.SharedPreferences

private const val KEY_SESSION_STORY_COUNT = "key_session_story_count"

class StoriesInSessionReadCounter(
	sharedPreferences: SharedPreferences
) : MutableCounter(sharedPreferences) {

	/**
	 * Reads 0 when nothing has been stored.
	 */
	override val count: Long
		get() = sharedPreferences.getLong(KEY_SESSION_STORY_COUNT, 0)

	/**
	 * Increments count by one for every new story item read and tracked
	 */
	override fun updateCount(): Long {
		val updatedCount = count + 1

		// Update new value to SharedPreferences
		setNumStoriesRead(updatedCount)

		return updatedCount
	}

	private fun setNumStoriesRead(num: Long) {
		// apply() writes to disk later, but the in-memory value updates at once, so the next count
		// read sees it.
		sharedPreferences.edit().putLong(KEY_SESSION_STORY_COUNT, num).apply()
	}

	fun resetCounter() {
		sharedPreferences.edit().putLong(KEY_SESSION_STORY_COUNT, 0).apply()
	}
}
