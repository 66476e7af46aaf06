/*
 * Captures HomeResponse as a type token, for example for DataCacheManager.getCache.
 */
package app.support

import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.HomeResponse

class HomeResponseToken : TypeToken<HomeResponse>()
