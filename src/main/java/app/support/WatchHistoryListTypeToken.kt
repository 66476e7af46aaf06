/*
 * Gson type token for reading the stored watch-history list.
 */
package app.support

import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.WatchHistory

class WatchHistoryListTypeToken : TypeToken<List<WatchHistory?>?>()
