/*
 * Stores a nullable pay response into the model's pay result field, and a null argument is written
 * as null.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.response.PayResponse

class PayResultSetter(private val model: UserViewModel) {
    suspend operator fun invoke(response: PayResponse?) {
        model._payResult.value = response
    }
}
