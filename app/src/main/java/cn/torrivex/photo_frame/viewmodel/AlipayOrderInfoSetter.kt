/*
 * Writes a nullable Alipay order info string into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class AlipayOrderInfoSetter(private val model: UserViewModel) {
    suspend operator fun invoke(info: String?) {
        model._alipayOrderInfo.value = info
    }
}
