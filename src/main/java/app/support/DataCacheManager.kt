/*
 * Stores values as JSON in SharedPreferences, each with its write time and lifetime, and returns
 * them only until that lifetime has passed. It also keeps a search history of up to twenty
 * keywords, newest first. Each cache key maps to three preference entries, key_data, key_timestamp
 * and key_duration, which putCache writes, getCache reads and removeCache deletes together. The
 * constructor decides which preferences file backs an instance: an AppCompatActivity selects one
 * file and any other Context another, and getInstance always passes the application context.
 */
package app.support

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataCacheManager private constructor(val prefs: SharedPreferences) {

    private val gson = Gson()

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    constructor(activity: AppCompatActivity) : this(
        activity.getSharedPreferences("search_history_preferences", 0)
    )

    constructor(context: android.content.Context) : this(
        context.getSharedPreferences("data_cache", 0)
    )

    fun <T> putCache(key: String, data: T, durationMs: Long) {
        try {
            val jsonData = gson.toJson(data)
            val currentTime = System.currentTimeMillis()
            // apply() writes to disk asynchronously, but the in-memory values update at once, so
            // an immediate getCache sees them.
            prefs.edit().apply {
                putString("${key}_data", jsonData)
                putLong("${key}_timestamp", currentTime)
                putLong("${key}_duration", durationMs)
                apply()
            }
            val durationMinutes = durationMs / 1000 / 60
        } catch (e: Exception) {
            android.util.Log.e("DataCacheManager", "保存缓存失败: key=$key", e)
        }
    }

    fun <T> getCache(key: String, typeToken: TypeToken<T>): T? {
        return try {
            val jsonData = prefs.getString("${key}_data", null) ?: return null
            val timestamp = prefs.getLong("${key}_timestamp", 0L)
            // A missing duration defaults to thirty minutes, 1,800,000 ms.
            val duration = prefs.getLong("${key}_duration", 30 * 60 * 1000L)

            val currentTime = System.currentTimeMillis()
            val age = currentTime - timestamp

            // Example: written at 1,000,000 with a duration of 600,000; at 1,700,000 the age is
            // 700,000, which is more than 600,000, so the result is null. Expired entries stay in
            // the preferences until removeCache deletes them.
            if (age > duration) {
                null
            } else {
                val data: T = gson.fromJson(jsonData, typeToken.type)
                val remainingMinutes = (duration - age) / 1000 / 60
                data
            }
        } catch (e: Exception) {
            android.util.Log.e("DataCacheManager", "读取缓存失败: key=$key", e)
            null
        }
    }

    fun removeCache(key: String) {
        prefs.edit().apply {
            remove("${key}_data")
            remove("${key}_timestamp")
            remove("${key}_duration")
            apply()
        }
    }

    fun addSearchHistory(keyword: String) {
        if (keyword.isBlank()) return

        val currentHistory = getSearchHistory().toMutableList()
        // Removing the keyword before inserting it at index 0 moves a repeat to the top without
        // making a duplicate. The list can then reach at most 21 entries, so dropping one entry
        // restores the limit of 20.
        currentHistory.remove(keyword)
        currentHistory.add(0, keyword)
        if (currentHistory.size > 20) {
            currentHistory.removeAt(currentHistory.lastIndex)
        }

        prefs.edit().apply {
            putString("search_history", gson.toJson(currentHistory))
            apply()
        }
    }

    fun getSearchHistory(): List<String> {
        val json = prefs.getString("search_history", null) ?: return emptyList()
        // Malformed history JSON yields an empty list instead of an exception.
        return try {
            val type = StringListTypeToken().type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    companion object {
        @Volatile
        var instance: DataCacheManager? = null

        fun getInstance(context: android.content.Context): DataCacheManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from creating separate
            // instances.
            return instance ?: synchronized(this) {
                instance ?: DataCacheManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
