/*
 * A field routed through this deserializer takes an object or primitive but reads an array in its
 * place as no value.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/*
Deserializes with a lenient Gson; JSON arrays and missing values become null.
 */
class NulledArrayDeserializer<T> : JsonDeserializer<T> {
    /**
     * This Gson, not the context, parses the element, so adapters registered on the calling Gson
     * don't apply here.
     */
    private val gson = GsonBuilder()
            .setLenient()
            .create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        return if (json != null && !json.isJsonArray) gson.fromJson<T>(json, typeOfT) else null
    }
}
