/*
 * Stores the boolean free purchase result into the model's backing field when invoked.
 */
package cn.torrivex.photo_frame.viewmodel

class FreePurchaseResultSetter(private val model: UserViewModel) {
    suspend operator fun invoke(result: Boolean) {
        model._freePurchaseResult.value = result
    }
}
