/*
 * Gives Gson the full generic type FilterOptionsData, so cached filter options can be read back as
 * that type.
 */
package app.handlers

import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.FilterOptionsData

class FilterOptionsTypeToken : TypeToken<FilterOptionsData>()
