/*
 * Gson type token that keeps the HomeResponse type for deserialization.
 */
package app.support

import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.HomeResponse

class HomeResponseTypeToken : TypeToken<HomeResponse>()
