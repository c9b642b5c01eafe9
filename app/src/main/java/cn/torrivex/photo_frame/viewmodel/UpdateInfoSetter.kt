/*
 * Stores a nullable update response into the model's update info field, and a null argument is
 * written as null.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.response.UpdateResponse

class UpdateInfoSetter(private val model: UserViewModel) {
    suspend operator fun invoke(info: UpdateResponse?) {
        model._updateInfo.value = info
    }
}
