/*
 * Holds the login screen's state: form input, whether submit is enabled, the login result and the
 * error text. validateInput derives the submit flag from the phone and password values, and
 * initApi refreshes the API domain before a login request.
 */
package app.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.ApiResult
import kotlin.coroutines.cancellation.CancellationException

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    val tag = "LoginViewModel"

    // The login request's state: loading, success (the response) or error.
    val _loginState = MutableLiveData<ApiResult<LoginResponse>>()
    val loginStateView: LiveData<ApiResult<LoginResponse>> = _loginState

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabledView: LiveData<Boolean> = _submitEnabled

    val _phoneData = MutableLiveData<String>()
    val _passwordData = MutableLiveData<String>()
    val _errorMessage = MutableLiveData<String>()
    val errorMessageView: LiveData<String> = _errorMessage

    fun validateInput() {
        val phone = _phoneData.value ?: ""
        val password = _passwordData.value ?: ""
        // Null counts as empty. Both fields must be non-blank and the password at least 6
        // characters, so a 5-character password or a phone of only spaces disables submit. Uses
        // setValue, so call this on the main thread.
        val isValid = !phone.isBlank() &&
                !password.isBlank() &&
                password.length >= 6
        _submitEnabled.value = isValid
    }

    companion object {
        suspend fun initApi(vm: LoginViewModel): Boolean {
            // Any exception except cancellation becomes false, so callers only need to handle the
            // failure result.
            return try {
                ApiModule.refreshDomain(vm.getApplication<Application>())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(vm.tag, "API初始化异常", e)
                false
            }
        }
    }
}
