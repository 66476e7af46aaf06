package com.talvoza.mymovie.model

/**
 * 广告数据模型
 *
 * @param title 广告标题
 * @param desc 广告描述
 * @param imageUrl 广告图片地址
 * @param clickUrl 点击后跳转地址
 * @param durationMs 广告展示总时长（毫秒）
 * @param canSkip 是否允许跳过
 * @param skipDelayMs 跳过按钮出现的延迟时间（毫秒）
 */
data class AppAdInfo(
    val title: String,
    val desc: String,
    val imageUrl: String,
    val clickUrl: String,
    val durationMs: Long = 5000L,
    val canSkip: Boolean = true,
    val skipDelayMs: Long = 3000L
)
