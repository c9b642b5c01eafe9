/*
 * Stores the nullable latest user info into the model's backing field, null included.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.User

class UserLatestInfoSetter(private val model: UserViewModel) {
    suspend operator fun invoke(info: User?) {
        model._userLatestInfo.value = info
    }
}
