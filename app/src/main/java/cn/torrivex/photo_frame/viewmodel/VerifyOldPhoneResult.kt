/*
 * Passes a verification flag into the view model's _verifyResult.
 */
package cn.torrivex.photo_frame.viewmodel

class VerifyOldPhoneResult(private val viewModel: UserViewModel) {
	suspend operator fun invoke(isVerified: Boolean) {
		viewModel._verifyResult.value = isVerified
	}
}
