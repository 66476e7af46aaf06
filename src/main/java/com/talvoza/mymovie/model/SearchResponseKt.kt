/*
 * Shared helper that pulls trimmed, non-blank keyword strings out of a JSON array.
 */
@file:JvmName("SearchResponseKt")

package com.talvoza.mymovie.model

import com.google.gson.JsonElement

internal fun JsonElement?.jsonArrayToKeywords(): List<String> {
    // Null, JSON null or non-array input yields an empty list.
    if (this == null || isJsonNull || !isJsonArray) return emptyList()
    return asJsonArray.mapNotNull { item ->
        when {
            item == null || item.isJsonNull -> null
            item.isJsonPrimitive -> item.asString.trim().takeIf(String::isNotEmpty)
            // Object items count only through a primitive keyword field, so {"keyword":" x "}
            // gives "x".
            item.isJsonObject -> item.asJsonObject.get("keyword")
                ?.takeIf { it.isJsonPrimitive }
                ?.asString
                ?.trim()
                ?.takeIf(String::isNotEmpty)
            else -> null
        }
    }
}
