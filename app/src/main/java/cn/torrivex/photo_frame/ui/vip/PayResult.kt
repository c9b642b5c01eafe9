/*
 * Copies the three known keys out of a raw payment result map; other keys are ignored, and a null
 * map leaves every field null.
 */
package cn.torrivex.photo_frame.ui.vip

/**
 * 支付宝支付结果：resultStatus 为 9000 表示支付成功
 */
class PayResult(rawResult: Map<String?, String?>?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
