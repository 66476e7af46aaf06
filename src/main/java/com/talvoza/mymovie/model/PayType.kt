/*
 * Payment methods, each pairing a request code with Chinese and English labels.
 */
package com.talvoza.mymovie.model

// 支付方式
enum class PayType(
    val code: String,
    val label: String,           // 中文
    val subLabel: String         // 英文
) {
    ALIPAY("alipay", "支付宝", "Alipay"),
    WXPAY("wxpay", "微信支付", "WeChat Pay");
}
