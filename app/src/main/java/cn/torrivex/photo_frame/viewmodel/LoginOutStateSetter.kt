/*
 * Stores the boolean login-out state into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class LoginOutStateSetter(private val model: UserViewModel) {
    suspend operator fun invoke(state: Boolean) {
        model._loginOutState.value = state
    }
}
