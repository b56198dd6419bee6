/*
 * Moshi adapter mapping TextTheme to a JSON object with lightTheme and darkTheme keys, both
 * handled by one nullable String adapter. fromJson leaves absent keys null and skips unknown ones,
 * while toJson writes both keys every time and rejects a null TextTheme.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TextThemeJsonAdapter(moshi: Moshi) : JsonAdapter<TextTheme>()
{
	private val options: JsonReader.Options = JsonReader.Options.of("lightTheme", "darkTheme")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
			String::class.java,
			emptySet(),
			"lightTheme"
	)

	override fun toString(): String =
			StringBuilder(31)
					.append("GeneratedJsonAdapter").append('(').append("TextTheme").append(')').toString()

	override fun fromJson(reader: JsonReader): TextTheme
	{
		var lightTheme: String? = null
		var darkTheme: String? = null
		reader.beginObject()
		while (reader.hasNext())
		{
			// selectName gives the index into options (0 lightTheme, 1 darkTheme), or -1 for a
			// name not in the table.
			when (reader.selectName(options))
			{
				0 ->
					lightTheme = nullableStringAdapter.fromJson(reader)
				1 ->
					darkTheme = nullableStringAdapter.fromJson(reader)
				-1 ->
				{
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				else ->
				{
				}
			}
		}
		reader.endObject()
		// An absent key stays null, so {"darkTheme":"#fff"} gives lightTheme = null.
		return TextTheme(
				lightTheme = lightTheme,
				darkTheme = darkTheme
		)
	}

	override fun toJson(writer: JsonWriter, value_: TextTheme?)
	{
		if (value_ == null)
		{
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lightTheme")
		nullableStringAdapter.toJson(writer, value_.lightTheme)
		writer.name("darkTheme")
		nullableStringAdapter.toJson(writer, value_.darkTheme)
		writer.endObject()
	}
}
