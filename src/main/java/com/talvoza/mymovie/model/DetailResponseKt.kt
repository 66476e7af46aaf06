/*
 * Abbreviates counts into 万 or 亿 units with one decimal place; smaller counts stay as plain
 * digits.
 */
@file:JvmName("DetailResponseKt")

package com.talvoza.mymovie.model

// 格式化数量（如 12000 → "1.2万"）
fun formatCount(n: Int): String = when {
    n >= 100_000_000 -> "%.1f亿".format(n / 100_000_000.0)
    // 10000 formats as "1.0万" and is trimmed to "1万".
    n >= 10_000 -> "%.1f万".format(n / 10_000.0).replace(".0万", "万")
    else -> n.toString()
}
