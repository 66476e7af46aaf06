/*
 * Attempts the startup key exchange, logs but does not stop on failure, then runs AppConfigLoader
 * on the main dispatcher whatever the exchange returned.
 */
package app.core

import android.util.Log
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.network.ApiModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupInitializer(private val application: MyApplication) {
    suspend fun run() {
        val app = application
        val keyHandled = ApiModule.exchangeKeyIfNeeded(app)
        if (!keyHandled) {
            Log.e(app.tag, "启动时未能就绪：配置或密钥交换失败")
        }
        withContext(Dispatchers.Main) {
            AppConfigLoader(application).run()
        }
    }
}
