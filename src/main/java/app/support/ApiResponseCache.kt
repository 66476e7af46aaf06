/*
 * Persists one ApiResponse as JSON in a private folder together with the time it was written, and
 * reads it back only while that time is less than thirty days old. saveBaseInfo and
 * readCachedBaseInfo both find the folder through getCacheDir, so the JSON file and the timestamp
 * file always sit side by side. Any exception on either path is logged and swallowed, and a failed
 * read then returns null.
 */
package app.support

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.talvoza.mymovie.model.ApiResponse
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter

object ApiResponseCache {
    private val gson = Gson()

    fun saveBaseInfo(context: Context, response: ApiResponse?) {
        try {
            // A null response becomes the JSON text null, which reads back as null.
            val jsonStr = gson.toJson(response)
            val cacheDir = getCacheDir(context)

            FileWriter(File(cacheDir, "base_info.json")).use { writer ->
                writer.write(jsonStr)
            }

            FileWriter(File(cacheDir, "cache_time.txt")).use { writer ->
                writer.write(System.currentTimeMillis().toString())
            }
        } catch (e: Exception) {
            Log.e("CacheUtils", "保存API基础数据到内部存储失败", e)
        }
    }

    fun readCachedBaseInfo(context: Context): ApiResponse? {
        try {
            val cacheDir = getCacheDir(context)
            val cacheFile = File(cacheDir, "base_info.json")
            val cacheTimeFile = File(cacheDir, "cache_time.txt")

            // Both files must exist; a missing timestamp file on its own counts as no cache.
            if (!cacheFile.exists() || !cacheTimeFile.exists()) {
                return null
            }

            // An empty or non-numeric timestamp falls back to 0, so the age is far beyond thirty
            // days and the entry counts as expired.
            val cacheTime = BufferedReader(FileReader(cacheTimeFile)).use { reader ->
                reader.readLine()?.toLongOrNull() ?: 0L
            }
            val currentTime = System.currentTimeMillis()
            // 30 × 24 × 60 × 60 × 1000 is 2,592,000,000 ms. The trailing L keeps the product in
            // Long, because it is larger than Int's maximum.
            val thirtyDaysInMillis = 30 * 24 * 60 * 60 * 1000L
            if (currentTime - cacheTime > thirtyDaysInMillis) {
                return null
            }
            val jsonStr = BufferedReader(FileReader(cacheFile)).use { reader ->
                reader.readText()
            }
            return gson.fromJson(jsonStr, ApiResponse::class.java)
        } catch (e: Exception) {
            Log.e("CacheUtils", "从内部存储读取API基础数据失败", e)
        }

        return null
    }

    fun getCacheDir(context: Context): File {
        // The folder sits under filesDir rather than the system cache directory, so the OS does
        // not clear it when storage runs low.
        val cacheDir = File(context.filesDir, "api_cache")

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        return cacheDir
    }
}
