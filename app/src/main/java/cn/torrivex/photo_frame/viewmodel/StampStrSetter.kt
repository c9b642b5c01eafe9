/*
 * Stores a nullable stamp string into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class StampStrSetter(private val model: UserViewModel) {
    suspend operator fun invoke(str: String?) {
        model._stampStr.value = str
    }
}
