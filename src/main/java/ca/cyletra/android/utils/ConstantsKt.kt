/*
 * Shared literals: the comma joins sorted category IDs; the dash locates href ids.
 */
@file:JvmName("ConstantsKt")

package ca.cyletra.android.utils

const val EMPTY_STRING = ""
const val BLANK_STRING = " "
const val NULL_STRING = "null"
const val DASH_STRING = "-"
const val COMMA_STRING = ","
const val NONE_STRING = "none"
const val COMMA_CHAR = ','
