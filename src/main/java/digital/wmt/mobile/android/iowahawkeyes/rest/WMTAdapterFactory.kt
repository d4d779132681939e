/*
 * Wraps Gson's normal adapter for every non-array type so a JSON value is first read whole into a
 * JsonElement tree, checked, and only then bound by the delegate through fromJsonTree. Array types
 * get no wrapper because create returns null for them, so an Array field given [] stays an empty
 * array, while a List field given [] becomes null. Writing passes straight to the delegate.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

class WMTAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        val rawType: Class<*>? = type?.rawType
        return if (rawType == null || rawType.isArray) null else {
            // getDelegateAdapter skips this factory, so the delegate is Gson's next adapter and
            // the wrapper never wraps itself.
            val delegate: TypeAdapter<T>? = gson?.getDelegateAdapter(this, type)
            val elementAdapter: TypeAdapter<JsonElement>? = gson?.getAdapter(JsonElement::class.java)
            // Empty JSON objects and arrays are read as null
            object : TypeAdapter<T>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter?, value: T) {
                    delegate?.write(out, value)
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader?): T? {
                    // Nested fields are bound by adapters from the same Gson, so an empty object
                    // or [] deep inside a payload also becomes null.
                    val element: JsonElement? = elementAdapter?.read(reader)
                    return if (element != null && element.isJsonObject) {
                        val asJsonObject = element.asJsonObject
                        if (asJsonObject != null) {
                            val set = asJsonObject.entrySet()
                            if (set != null && set.isEmpty()) {
                                Log.d("JsonEmpty", "Found empty entry set for: " + asJsonObject)
                                return null
                            }
                        }

                        delegate?.fromJsonTree(asJsonObject)
                    } else if (element != null && element.isJsonArray) {
                        val asJsonArray = element.asJsonArray
                        if (asJsonArray != null) {
                            if( asJsonArray.size() == 0) {
                                Log.d("JsonEmpty", "Found empty array for: " + asJsonArray)
                                return null
                            }
                        }
                        delegate?.fromJsonTree(element)
                    } else if (element != null && element.isJsonPrimitive) {
                        // Primitives go to the delegate unchanged; the delegate decides whether
                        // they fit type T.
                        delegate?.fromJsonTree(element)
                    } else {
                        // JSON null is read as JsonNull, which matches none of the branches above
                        // and gives null.
                        null
                    }
                }
            }
        }
    }
}
