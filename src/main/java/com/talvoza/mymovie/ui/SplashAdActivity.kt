/*
 * Shows a splash layout on launch, then switches to a full-screen ad image with a skip button when
 * showAd is given an ad. onCreate starts two lifecycle-scoped coroutines, a delay job and an ad
 * loader, and both receive the activity itself. The activity's public fields are the state those
 * helpers and showAd share: currentAd, remainingSeconds and countdownJob. Leaving the screen goes
 * through openMainActivity or openMovieDetail, and each of them finishes the activity.
 */
package com.talvoza.mymovie.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.handlers.SplashAdClickListener
import app.handlers.SplashAdDelayJob
import app.handlers.SplashAdLoader
import app.handlers.SplashSkipCountdown
import app.support.AppSessionUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.ScreenAdItem
import com.talvoza.mymovie.network.ApiService

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 启动页面广告展示Activity
 * 
 * - 使用Glide加载广告图片
 * - 支持通过内部链接跳转到影片详情页
 */
class SplashAdActivity : AppCompatActivity() {

    /** 启动页布局 */
    lateinit var llSplash: LinearLayout
    
    /** 广告图片视图 */
    lateinit var ivAdImage: ImageView
    
    /** 跳过按钮 */
    lateinit var btnSkip: MaterialCardView
    
    /** 倒计时文本 */
    lateinit var tvSkip: TextView
    
    /** 电影API服务 */
    val movieApi = ApiService.getInstance()
    
    /** 当前广告项 */
    var currentAd: ScreenAdItem? = null
    
    /** 倒计时协程Job */
    var countdownJob: Job? = null
    
    /** 剩余秒数 */
    var remainingSeconds = 0
    
    /** 延迟时间（毫秒） */
    val delayMillis = 2_000L
    
    /** 待显示的广告 */
    val pendingAd = AtomicReference<ScreenAdItem?>(null)
    
    /** 是否正在导航 */
    val isNavigating = AtomicReference(false)
    
    /** 日志标签 */
    val logTag = "SplashAdActivity"

    companion object {
        /** 显示广告的公共方法 */
        @JvmStatic
        fun showAd(activity: SplashAdActivity, ad: ScreenAdItem) {
            // The ad can arrive after the activity has started finishing, so this returns early
            // rather than touching views or starting Glide on a dying activity.
            if (activity.isFinishing || activity.isDestroyed) return
            
            activity.currentAd = ad
            // Hides the splash layout and shows the ad image and skip button, reversing the state
            // set in onCreate.
            activity.llSplash.visibility = View.GONE
            activity.ivAdImage.visibility = View.VISIBLE
            activity.btnSkip.visibility = View.VISIBLE
            
            Glide.with(activity)
                .load(ad.url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.bg_placeholder_light)
                .error(R.drawable.bg_placeholder_light)
                .into(activity.ivAdImage)
            
            // The countdown is seeded from the ad's totalDuration, so an ad with totalDuration 5
            // starts at 5.
            activity.remainingSeconds = ad.totalDuration
            val duration = ad.totalDuration
            activity.startCountdown(duration)
        }
    }

    fun startCountdown(duration: Int) {
        // Cancels any earlier countdown so a second showAd call never leaves two countdowns
        // running.
        countdownJob?.cancel()
        remainingSeconds = duration
        // The job is kept in countdownJob so that startCountdown, onBackPressed and onDestroy can
        // cancel it.
        countdownJob = lifecycleScope.launch { SplashSkipCountdown(this@SplashAdActivity).run() }
    }

    fun parseMovieId(url: String): Int? {
        return try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase()
            
            when (scheme) {
                "movie", "mymovie", "detail" -> {
                    val path = uri.path
                    val host = uri.host
                    val id = when {
                        path != null && path.startsWith("/") && path.substring(1).toIntOrNull() != null -> {
                            path.substring(1).toIntOrNull()
                        }
                        host != null && host.toIntOrNull() != null -> {
                            host.toIntOrNull()
                        }
                        else -> {
                            val idParam = uri.getQueryParameter("id") ?: uri.getQueryParameter("movie_id")
                            idParam?.toIntOrNull()
                        }
                    }
                    if (id != null && id > 0) id else null
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any parsing exception is logged and mapped to null, so callers only ever see an id
            // or null.
            Log.e(logTag, "解析内部链接失败: ${e.message}", e)
            null
        }
    }

    fun openMainActivity() {
        // Both the delay job and the ad loader may get here; only the first call navigates.
        if (isFinishing) return
        val mainIntent = Intent(this, MainActivity::class.java)
        startActivity(mainIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    fun openMovieDetail(movieId: Int) {
        try {
            val detailIntent = Intent(this, MovieDetailActivity::class.java).apply {
                putExtra("movie_id", movieId)
            }
            startActivity(detailIntent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } catch (e: Exception) {
            Log.e(logTag, "跳转到影片详情页失败: ${e.message}", e)
            // If the detail screen cannot be started, the user is sent to the main screen instead
            // of being left on the splash.
            openMainActivity()
        }
    }

    /**
     * 当Activity创建时的初始化方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_ad)

        // 初始化视图
        llSplash = findViewById(R.id.splashLayout)
        ivAdImage = findViewById(R.id.adImage)
        btnSkip = findViewById(R.id.skipButton)
        tvSkip = findViewById(R.id.countdownText)

        // 初始化视图状态
        llSplash.visibility = View.VISIBLE
        // The ad views stay hidden until showAd receives an ad.
        ivAdImage.visibility = View.GONE
        btnSkip.visibility = View.GONE

        // 设置跳过按钮点击事件
        btnSkip.setOnClickListener(SplashAdClickListener(this, 0))
        
        // 设置广告图片点击事件
        ivAdImage.setOnClickListener(SplashAdClickListener(this, 1))

        // 设置状态栏透明
        AppSessionUtils.setTransparentStatusBar(this)

        // 启动延迟任务
        lifecycleScope.launch { SplashAdDelayJob(this@SplashAdActivity).run() }

        // 启动广告加载任务
        lifecycleScope.launch { SplashAdLoader(this@SplashAdActivity).load() }
    }

    /** 处理返回键事件 */
    override fun onBackPressed() {
        // Stops the countdown before leaving, so it cannot act after back navigation has begun.
        countdownJob?.cancel()
        // 跳转到主页面
        openMainActivity()
    }

    /**
     * 当Activity销毁时的清理方法
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown explicitly, although lifecycleScope also cancels its jobs when the
        // activity is destroyed.
        countdownJob?.cancel()
    }
}
