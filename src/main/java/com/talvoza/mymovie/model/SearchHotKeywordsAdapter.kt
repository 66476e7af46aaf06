/*
 * Gson deserializer that turns the hot-search data element into a keyword list via
 * jsonArrayToKeywords; typeOfT and context go unused.
 */
package com.talvoza.mymovie.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Gson 反序列化器：把热搜响应的 data 转换为关键词列表。 */
class SearchHotKeywordsAdapter : JsonDeserializer<List<String>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<String> =
        json.jsonArrayToKeywords()
}
