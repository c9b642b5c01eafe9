/*
 * Invoking with a user sets the model's edit state flag to true, whatever the user holds.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.User

class EditStateSetter(private val model: UserViewModel) {
    suspend operator fun invoke(user: User) {
        model._editState.value = true
    }
}
