/*
 * Gson deserializer for related-search data that accepts either a bare array or an object,
 * returning an empty result instead of failing on other shapes.
 */
package com.talvoza.mymovie.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class SearchRelatedDataAdapter : JsonDeserializer<SearchRelatedData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): SearchRelatedData {
        if (json == null || json.isJsonNull) {
            return SearchRelatedData()
        }
        if (json.isJsonArray) {
            // A bare array fills only the related list, leaving keyword null and corrected empty.
            return SearchRelatedData(related = json.jsonArrayToKeywords())
        }
        // Strings, numbers and other non-object values produce an empty SearchRelatedData.
        if (!json.isJsonObject) {
            return SearchRelatedData()
        }

        val data = json.asJsonObject
        return SearchRelatedData(
            keyword = data.get("keyword")?.takeIf { it.isJsonPrimitive }?.asString,
            related = data.get("related").jsonArrayToKeywords(),
            corrected = data.get("corrected").jsonArrayToKeywords(),
        )
    }
}
