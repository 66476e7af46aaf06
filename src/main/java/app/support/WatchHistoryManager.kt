/*
 * Keeps watch history as one JSON array under "history_list" in the "watch_history" preferences.
 * Every write reads the whole list, changes it and writes it back. A record is identified by
 * movieId, episodeIndex and sourceIndex. Errors are logged, and reads fall back to an empty list.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.talvoza.mymovie.model.WatchHistory

class WatchHistoryManager(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("watch_history", Context.MODE_PRIVATE)

    val gson = Gson()

    fun saveRecord(record: WatchHistory) {
        try {
            // Read-modify-write with no locking, so two concurrent saves can overwrite each
            // other's changes.
            val history = getHistoryList().toMutableList()
            
            // 精确删除同一集（使用movieId+episodeIndex+sourceIndex）
            history.removeAll { 
                 // Removing the older entry first means one episode never appears twice.
                 it.movieId == record.movieId && 
                 it.episodeIndex == record.episodeIndex && 
                 it.sourceIndex == record.sourceIndex 
            }

            // 添加到列表首位
            history.add(0, record)

            // 保留最多210条记录
            if (history.size > 210) {
                // Keeps the 210 newest records. After inserting a 211th, index 210, the oldest, is
                // dropped.
                history.subList(210, history.size).clear()
            }

            // 保存
            val json = gson.toJson(history)
            // apply() writes asynchronously, but later reads in this process already see the new
            // value.
            prefs.edit().putString("history_list", json).apply()

        } catch (e: Exception) {
            Log.e("WatchHistoryManager", "保存观看记录失败: ${e.message}", e)
        }
    }

    fun getHistoryList(): List<WatchHistory> {
        return try {
            val json = prefs.getString("history_list", null)
            if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                val type = WatchHistoryListTypeToken().type
                // A null parse result makes !! throw, and the catch below turns that into an empty
                // list.
                gson.fromJson<List<WatchHistory>>(json, type)!!
            }
        } catch (e: Exception) {
            Log.e("WatchHistoryManager", "读取观看记录失败: ${e.message}", e)
            emptyList()
        }
    }

    fun findRecord(movieId: Int, episodeIndex: Int, sourceIndex: Int): WatchHistory? {
        return try {
            val list = getHistoryList()
            val record = list.firstOrNull { 
                it.movieId == movieId && it.episodeIndex == episodeIndex && it.sourceIndex == sourceIndex 
            }
            record
        } catch (e: Exception) {
            Log.e("WatchHistoryManager", "获取观看记录失败: ${e.message}", e)
            null
        }
    }

    fun removeRecord(movieId: Int, episodeIndex: Int, sourceIndex: Int) {
        try {
            val list = getHistoryList().toMutableList()
            // Uses the same three-field match as saveRecord.
            list.removeAll(WatchHistoryMatcher(movieId, episodeIndex, sourceIndex))
            val json = gson.toJson(list)
            prefs.edit().putString("history_list", json).apply()
        } catch (e: Exception) {
            Log.e("WatchHistoryManager", "删除观看记录失败: ${e.message}", e)
        }
    }

    companion object {
        /**
         * Volatile so the double-checked locking in AppSessionUtils sees a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: WatchHistoryManager? = null
    }
}
