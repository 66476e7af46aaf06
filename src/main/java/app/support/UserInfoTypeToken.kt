/*
 * Gson type token used to read the cached UserInfo back.
 */
package app.support

import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.UserInfo

class UserInfoTypeToken : TypeToken<UserInfo>()
