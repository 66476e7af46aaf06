package com.talvoza.mymovie.model

/**
 * 视频前广告数据类
 */
data class AdInfo(
    val type: String = "image", // video | image
    val playDuration: Int = 5, // 播放秒数（>0 可跳过）
    val totalDuration: Int = 10,
    val url: String = "",
    val link: String = ""
) {
    /**
     * 是否可跳过
     */
    fun canSkip(): Boolean = playDuration > 0
    
    /**
     * 是否为视频类型
     */
    val isVideo: Boolean get() = type.equals("video", ignoreCase = true)
    
    /**
     * 是否有效
     */
    val isValid: Boolean get() = url.isNotBlank()
}
