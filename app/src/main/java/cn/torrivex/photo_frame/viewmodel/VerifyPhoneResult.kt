/*
 * Publishes the User from a phone verification into the view model's _user.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.User

class VerifyPhoneResult(private val viewModel: UserViewModel) {
	suspend operator fun invoke(result: User) {
		viewModel._user.value = result
	}
}
