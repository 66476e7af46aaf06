/*
 * Holds the home screen's state. fetchAppConfig applies a fresh or cached config through
 * handleApiResponse, which fills the type list and then starts background loading of every type.
 * Per-type data comes from collecting ChannelListCollector's flow into SearchResponseCollector.
 * loadType switches the visible type, showing cached HomeData at once and refetching only when the
 * stored timestamp has expired. loadingTypeIds keeps each type to one fetch at a time, and
 * currentTypeId decides whether a fetch raises the shared loading flag.
 */
package app.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoza.mymovie.model.ApiResponse
import com.talvoza.mymovie.model.CarouselItem
import com.talvoza.mymovie.model.HomeAdSlots
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.TypeItem
import com.talvoza.mymovie.model.VersionResponse
import com.talvoza.mymovie.model.pickHomeSlots
import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.CheckVersionUpdate
import com.talvoza.mymovie.network.ChannelListCollector
import app.handlers.SearchResponseCollector
import kotlinx.coroutines.launch
import app.support.DataCacheManager
import kotlin.coroutines.cancellation.CancellationException

class AppViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "AppViewModel"
    /**
     * Application context, used for the cache preferences and for reading the installed version
     * name.
     */
    val context = application.applicationContext

    /**
     * Set once an optional update dialog has been shown, so later optional results are skipped.
     */
    var isFetching = false

    private val _bannerData = MutableLiveData<ApiResponse>()
    val bannerLiveData: LiveData<ApiResponse> = _bannerData

    private val _homeData = MutableLiveData<List<CarouselItem>>()
    val homeDataView: LiveData<List<CarouselItem>> = _homeData

    private val _moduleData = MutableLiveData<List<MovieSummary>>()
    val moduleDataView: LiveData<List<MovieSummary>> = _moduleData

    private val _typeData = MutableLiveData<Any>()
    val typeDataView: LiveData<Any> = _typeData

    private val _loginRequired = MutableLiveData<Boolean>()
    val loginRequiredView: LiveData<Boolean> = _loginRequired
    // The home loading flag: set true while the config or the visible type loads, false when done.
    val loginRequired: MutableLiveData<Boolean> = _loginRequired
    /**
     * loginRequiredView, loginRequired and isLoading are one LiveData object, so a write through
     * any of them reaches observers of all three.
     */
    val isLoading: MutableLiveData<Boolean> = _loginRequired
    // The error text for the visible type (HomeUiUpdater 7).
    val typeData: MutableLiveData<Any> = _typeData

    private val _typeList = MutableLiveData<List<TypeItem>>()
    val typeListView: LiveData<List<TypeItem>> = _typeList
    private val _tvTypeList = MutableLiveData<List<TypeItem>>()

    private val _detailData = MutableLiveData<HomeAdSlots>()
    val detailDataView: LiveData<HomeAdSlots> = _detailData

    private val _versionEvent = MutableLiveData<VersionUpdate>()
    val versionEventView: LiveData<VersionUpdate> = _versionEvent

    private val _movieList = MutableLiveData<List<ModuleEntry>>()
    val movieListView: LiveData<List<ModuleEntry>> = _movieList

    /**
     * HomeData per numeric type id; loadType shows an entry at once, and ensureAllTypesLoaded
     * skips ids already present here.
     */
    val typeCache = mutableMapOf<Int, HomeData>()
    /**
     * fetchTypeMovies adds an id on entry and removes it in finally, so a second request for a
     * type already loading returns at once.
     */
    val loadingTypeIds = mutableSetOf<Int>()
    /**
     * 0 until loadType runs; fetchTypeMovies raises the loading flag only for this id.
     */
    var currentTypeId: Int = 0

    fun ensureAllTypesLoaded() {
        // Null or non-numeric ids are dropped; for example ids "3", "x" and null give [3].
        val typeIds = _typeList.value?.mapNotNull { it.id?.toIntOrNull() } ?: emptyList()
        if (typeIds.isEmpty()) return

        // One coroutine fetches the missing types one after another, because collect suspends
        // until each flow completes.
        viewModelScope.launch {
            typeIds.forEach { typeId ->
                if (!typeCache.containsKey(typeId) && !loadingTypeIds.contains(typeId)) {
                    loadTypeDeferred(typeId)
                }
            }
        }
    }

    private suspend fun loadTypeDeferred(typeId: Int) {
        val typeName = _typeList.value
            ?.firstOrNull { it.id?.toIntOrNull() == typeId }
            ?.name
        fetchTypeMovies(typeId, typeName, checkLoginError = false)
    }

    suspend fun fetchTypeMovies(typeId: Int, typeName: String?, checkLoginError: Boolean) {
        // Duplicates are dropped, not queued, so a forced reload of a type that is already loading
        // does nothing.
        if (!loadingTypeIds.add(typeId)) {
            return
        }
        if (checkLoginError && currentTypeId == typeId) {
            _loginRequired.postValue(true)
        }

        try {
            ChannelListCollector(typeId, typeName.orEmpty())()
                .collect(SearchResponseCollector(this@AppViewModel, typeId, 1))
        } finally {
            loadingTypeIds.remove(typeId)
        }
    }

    fun loadType(typeId: Int, checkLoginError: Boolean) {
        val typeName = _typeList.value
            ?.firstOrNull { it.id?.toIntOrNull() == typeId }
            ?.name
        val cached = typeCache[typeId]

        // A forced reload (checkLoginError true) always skips the cache and refetches.
        if (cached != null && !checkLoginError) {
            currentTypeId = typeId
            loadTypeHomeData(cached)
            // 切换分类时只有缓存的数据不是最新的才刷新
            val dataCacheManager = DataCacheManager.getInstance(context)
            val prefs = dataCacheManager.prefs
            // A stored value of 0 means no timestamp, which forces a refetch. The default lifetime
            // is 30 min = 1,800,000 ms, so data stored 10 min ago stays, while data stored 40 min
            // ago is refetched in the background with the cached data still on screen.
            val cacheTimestamp = prefs.getLong("home_data_v2_${typeId}_timestamp", 0L)
            if (cacheTimestamp != 0L) {
                val cacheDuration = prefs.getLong("home_data_v2_${typeId}_duration", 30L * 60 * 1000)
                if (System.currentTimeMillis() - cacheTimestamp <= cacheDuration) {
                    ensureAllTypesLoaded()
                    return
                }
            }
            viewModelScope.launch {
                fetchTypeMovies(typeId, typeName, checkLoginError = false)
            }
            return
        }
        // Set before the launch, so fetchTypeMovies sees this id as current and raises the flag.
        currentTypeId = typeId
        viewModelScope.launch {
            fetchTypeMovies(typeId, typeName, checkLoginError)
        }
    }

    fun loadTypeHomeData(data: HomeData) {
        postValueOnMain(_homeData, data.carousel)
        postValueOnMain(_movieList, data.modules)
        postValueOnMain(_moduleData, data.latest)
        postValueOnMain(_detailData, data.slots)
    }

    fun handleApiResponse(response: ApiResponse) {
        // Uses setValue, so this must run on the main thread. The type list is set before
        // ensureAllTypesLoaded, which reads it.
        _bannerData.value = response
        _typeList.value = response.categories
        _tvTypeList.value = response.tvCategories
        _loginRequired.value = false

        ApiModule.applyConfig(response)

        ensureAllTypesLoaded()
    }

    /**
     * Loads the remote config (applied and cached by ApiModule); when that fails the cached config
     * is used. Then checks the server's app version.
     */
    suspend fun fetchAppConfig(cached: ApiResponse?) {
        // A failed Result and any thrown exception both become null.
        val response = try {
            ApiModule.fetchAndApplyConfig(context).getOrNull()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops this coroutine instead of being logged
            // as a config failure.
            throw e
        } catch (e: Exception) {
            Log.e(tag, "获取配置失败", e)
            null
        }
        // A response that isSuccess rejects falls back to the cached config, just like a network
        // failure.
        if (response != null && ApiModule.isSuccess(response)) {
            handleApiResponse(response)
        } else if (cached != null) {
            handleApiResponse(cached)
        } else {
            // With no config at all, the flag is still cleared so the loading state does not stay
            // on.
            _loginRequired.value = false
        }
        // Runs whatever the config outcome was; a failed request or null data skips the check.
        CheckVersionUpdate(ApiService.getInstance())().getOrNull()?.data?.let {
            checkAppVersion(this, it)
        }
    }

    companion object {
        fun <T> postValueOnMain(liveData: MutableLiveData<T>, value: T) {
            // On the main thread the value is set at once. From other threads postValue queues it,
            // and only the last of several quick posts is delivered.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = value
            } else {
                liveData.postValue(value)
            }
        }

        fun buildHomeResponse(vm: AppViewModel, response: HomeResponse): HomeData {
            val carousel = response.data.carouselItems()

            // Null names get the default name and null vods an empty list, then empty modules are
            // dropped; for example modules with 2, 0 and 3 movies give two entries and a flattened
            // list of 5.
            val modules = response.data.contentModules()
                .map { module ->
                    ModuleEntry(
                        name = module.module_name ?: "推荐",
                        movies = module.vods.orEmpty().toList()
                    )
                }
                .filter { it.movies.isNotEmpty() }
            val allModulesList = modules.flatMap { it.movies }.toList()
            val ads = response.data.ads.orEmpty().pickHomeSlots()

            return HomeData(carousel, modules, allModulesList, ads)
        }

        fun checkAppVersion(vm: AppViewModel, data: VersionResponse.VersionData) {
            val currentVersion = try {
                val packageInfo = vm.context.packageManager
                    .getPackageInfo(vm.context.packageName, 0)

                // A missing versionName or a failed lookup gives "0.0", so any remote version
                // above 0 counts as newer.
                packageInfo.versionName ?: "0.0"
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(vm.tag, "获取应用版本号失败", e)
                "0.0"
            }

            val remoteVersion = data.version

            val currentParts = currentVersion.split(".")
            val remoteParts = remoteVersion.split(".")

            var result = 0
            val maxLength = maxOf(currentParts.size, remoteParts.size)
            // Compares numerically from the left, where missing or non-numeric parts count as 0.
            // For example 1.2 vs 1.10 gives 2 − 10 = −8, 1.2.0 vs 1.2 gives 0, and 1.3 vs 1.2.9
            // gives 1.
            for (i in 0 until maxLength) {
                val currentPart = if (i < currentParts.size) currentParts[i].toIntOrNull() ?: 0 else 0
                val remotePart = if (i < remoteParts.size) remoteParts[i].toIntOrNull() ?: 0 else 0

                if (currentPart != remotePart) {
                    result = currentPart - remotePart
                    break
                }
            }

            // 比较结果小于0说明当前版本更低，需要更新
            if (result < 0) {
                // Only must == 1 marks the update as mandatory. Equal or newer local versions post
                // nothing.
                val must = data.must == 1
                vm._versionEvent.postValue(VersionUpdate(data = data, must = must))
            }
        }
    }
}
