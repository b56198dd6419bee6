package ca.cyletra.android.utils

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Emits the key of every changed preference, limited to the given keys when any are passed.
@OptIn(ExperimentalCoroutinesApi::class)
fun SharedPreferences.changes(vararg keys: String = emptyArray()): Flow<String> = callbackFlow {
	// The changed key may be null, and null is never emitted.
	val listener = OnSharedPreferenceChangeListener { _, str ->
		if (keys.isEmpty() || keys.contains(str)) {
			if (str != null) {
				trySend(str)
			}
		}
	}
	// SharedPreferences holds listeners only weakly. Capturing this one in awaitClose keeps it
	// alive while the flow is collected.
	registerOnSharedPreferenceChangeListener(listener)
	awaitClose {
		unregisterOnSharedPreferenceChangeListener(listener)
	}
}

// Emits the current value of the key, then its new value after each change.
@OptIn(ExperimentalCoroutinesApi::class)
fun SharedPreferences.changesBoolean(key: String, default: Boolean): Flow<Boolean> = callbackFlow {
	val listener by lazy {
		OnSharedPreferenceChangeListener { preferences, changedKey ->
			if (changedKey == key) {
				trySend(preferences.getBoolean(key, default))
			}
		}
	}
	// Sent before registering, so collectors get the current value first.
	trySend(getBoolean(key, default))
	registerOnSharedPreferenceChangeListener(listener)
	awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
