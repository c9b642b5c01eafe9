/*
 * Stores a nullable splash ad id string into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class SplashAdIdSetter(private val model: UserViewModel) {
    suspend operator fun invoke(id: String?) {
        model._splashAdId.value = id
    }
}
