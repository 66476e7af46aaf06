/*
 * Models one selectable playback quality and provides helpers to build, choose from and parse
 * lists of them. Lists come either from QualityUrl objects through fromQualityUrls or from an HLS
 * master playlist through parseFromM3U8, which sorts its results by ascending bandwidth.
 * getDefaultClarityIndex then returns an index into that same list, using hasPlayableUrl, the
 * isvip flag and bandwidth. Display text combines the optional description with a normalized short
 * name.
 */
package com.talvoza.mymovie.model

import android.util.Log

/**
 * 清晰度选项
 * 每个选项对应一个播放地址。
 */
data class ClarityOption(
    val name: String,           // 清晰度名称，如 "auto"、"1080p"、"720p"
    val url: String,            // 播放 URL
    val bandwidth: Int = 0,     // 码率（bps），用于排序
    val isDefault: Boolean = false,
    val description: String = "",
    val type: String = "m3u8",
    val isvip: Boolean = false  // VIP 清晰度标记
) {
    fun getDisplayName(): String {
        return if (description.isNotEmpty()) "$description ${getShortName()}" else getShortName()
    }

    /**
     * Only a name without a trailing P that is all digits gets one appended: "1080" becomes
     * "1080P", while "720p" and "auto" come back unchanged.
     */
    fun getShortName(): String {
        return when {
            name.endsWith("P") || name.endsWith("p") -> name
            name.matches(Regex("\\d+")) -> "${name}P"
            else -> name
        }
    }

    /**
     * 检查 URL 是否为可播放地址（http、https、file 或 content）
     */
    fun hasPlayableUrl(): Boolean =
        url.trim().let { 
            it.startsWith("http://", true) || 
            it.startsWith("https://", true) || 
            it.startsWith("file://", true) ||
            it.startsWith("content://", true)
        }
    
    /** 检查是否为 HLS 类型 */
    fun isHls(): Boolean = type.equals("m3u8", ignoreCase = true) || type.equals("hls", ignoreCase = true)

    companion object {
        /**
         * 将 QualityUrl 转换为 ClarityOption
         */
        fun fromQualityUrls(qualityUrls: List<QualityUrl>): List<ClarityOption> {
            // Input order is kept, and isDefault is always false here. A null description becomes
            // empty, and a null mtype falls back to "m3u8".
            return qualityUrls.map { qualityUrl ->
                ClarityOption(
                    name = qualityUrl.displayTitle(),
                    url = qualityUrl.playUrl(),
                    bandwidth = qualityUrl.bitrate,
                    isDefault = false,
                    description = qualityUrl.description ?: "",
                    type = qualityUrl.mtype ?: "m3u8",
                    isvip = qualityUrl.isVipLocked()
                )
            }
        }

        /**
         * 获取默认清晰度索引
         * - VIP 用户：默认选可播放的最高清晰度，没有则回退到最后一个非 VIP 清晰度
         * - 非 VIP 用户：默认选可播放的最高非 VIP 清晰度
         * 都没有时回退到第一个选项
         */
        fun getDefaultClarityIndex(options: List<ClarityOption>, isUserVip: Boolean): Int {
            // An empty list yields 0, the same value used by the final fallbacks below.
            if (options.isEmpty()) return 0

            // 过滤出有可播放 URL 的选项
            val playableOptions = options.filter { it.hasPlayableUrl() }

            // Indexes come from indexOf, which uses data-class equality, so equal duplicates
            // resolve to the first occurrence. The VIP branch takes the highest-bandwidth playable
            // option whether or not it is VIP-locked. For example, bandwidths [800000 playable,
            // 2000000 unplayable, 1500000 playable] give index 2. Only when nothing is playable
            // does it fall back to the last non-VIP option, without checking that option's URL.
            return if (isUserVip) {
                // VIP 用户：默认选最高清晰度，没有可播放的则退到非 VIP 清晰度
                playableOptions.maxByOrNull { it.bandwidth }?.let { options.indexOf(it) }
                    ?: options.indexOfLast { !it.isvip }.also { 
                        // The warning is logged only when a non-VIP option exists. takeIf turns
                        // the -1 from indexOfLast into null, so the run block supplies 0.
                        if (it >= 0) Log.w("ClarityOption", "⚠️ VIP清晰度没有真实播放地址，回退到非VIP清晰度: ${options[it].getDisplayName()}")
                    }.takeIf { it >= 0 } ?: run {
                        Log.w("ClarityOption", "⚠️ 没有可播放清晰度，默认选择第一个")
                        0
                    }
            } else {
                // 非 VIP 用户：可播放列表中选非 VIP 的最高清晰度
                playableOptions.filter { !it.isvip }.maxByOrNull { it.bandwidth }?.let { options.indexOf(it) }
                    ?: playableOptions.filter { !it.isvip }.lastOrNull()?.let { options.indexOf(it) }
                    ?: run {
                        // A non-VIP user with no playable non-VIP option still gets index 0, even
                        // if that option is VIP-locked.
                        Log.w("ClarityOption", "⚠️ 没有可播放的非VIP清晰度，默认选择第一个")
                        0
                    }
            }
        }
        
        /**
         * 解析 M3U8 内容提取清晰度选项
         */
        fun parseFromM3U8(m3u8Content: String, baseUrl: String = ""): List<ClarityOption> {
            val options = mutableListOf<ClarityOption>()
            // The lines are materialized into a list so the loop below can look ahead by index.
            val lines = m3u8Content.lineSequence().toList()
            
            for (i in lines.indices) {
                val line = lines[i].trim()
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    // A missing BANDWIDTH attribute, or one too large for Int, gives 0.
                    // "BANDWIDTH=1280000" gives 1280000.
                    val bandwidth = Regex("BANDWIDTH=(\\d+)").find(line)?.groupValues?.get(1)?.toIntOrNull() ?: 0
                    val name = Regex("NAME=\"([^\"]+)\"").find(line)?.groupValues?.get(1) ?: ""
                    
                    // 之后第一个非空、非注释行是 URL
                    var url = ""
                    // The URL is the next line that is neither blank nor a tag, even if other tags
                    // come first. If there is none, the entry is dropped by the check below.
                    for (j in (i + 1) until lines.size) {
                        val nextLine = lines[j].trim()
                        if (nextLine.isNotEmpty() && !nextLine.startsWith("#")) {
                            url = nextLine
                            break
                        }
                    }
                    
                    if (url.isNotEmpty()) {
                        // 处理相对路径
                        val fullUrl = if (url.startsWith("http")) url else "${baseUrl.substringBeforeLast("/")}/$url"
                        options.add(ClarityOption(name = name, url = fullUrl, bandwidth = bandwidth))
                    }
                }
            }
            
            // The sort is stable and ascending, so the lowest bitrate comes first and variants
            // with equal bandwidth keep their playlist order.
            return options.sortedBy { it.bandwidth }
        }
        
        /**
         * 检查 M3U8 内容是否为主播放列表（含变体流）
         */
        fun isMasterPlaylist(m3u8Content: String): Boolean {
            // This is a plain substring test, so the tag anywhere in the text, even inside a
            // comment line, counts.
            return m3u8Content.contains("#EXT-X-STREAM-INF")
        }
    }
}
