/*
 * Gson type token for a nullable list whose elements may be null.
 */
package app.support

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>?>()
