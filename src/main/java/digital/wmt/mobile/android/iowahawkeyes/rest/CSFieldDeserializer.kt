/*
 * A Gson deserializer for custom page fields. The field name is read first and picks how the raw
 * value element becomes a Kotlin object.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a field's value by the field's name: "event" as CSEvent, "background_image" as CSImage,
 * the is_*_displayed flags as Boolean, anything else as String.
 */
class CSFieldDeserializer : JsonDeserializer<CSField> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CSField? {
        // Input that is not an object yields null instead of throwing.
        if (json == null || !json.isJsonObject) return null
        val obj = json.asJsonObject
        val result = CSField()
        result.field = obj.get("field")?.takeIf { it.isJsonPrimitive }?.asString
        val value = obj.get("value")
        result.value = when {
            // A JSON null or a missing value key stays null whatever the field name.
            value == null || value.isJsonNull -> null
            result.field == "event" -> context?.deserialize<CSEvent>(value, CSEvent::class.java)
            result.field == "background_image" -> context?.deserialize<CSImage>(value, CSImage::class.java)
            // A string primitive is parsed, so "true" gives true and any other text, even "1",
            // gives false.
            result.field == "is_title_displayed" || result.field == "is_score_displayed" -> value.asBoolean
            // Numbers and booleans of other fields become their text, so 3 gives "3". Objects and
            // arrays go to the else branch and are kept as JSON text.
            value.isJsonPrimitive -> value.asString
            else -> value.toString()
        }
        return result
    }
}
