/*
 * Stores the boolean destroy result into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class DestroyResultSetter(private val model: UserViewModel) {
    suspend operator fun invoke(result: Boolean) {
        model._destroyResult.value = result
    }
}
