/*
 * Replaces the model's price list with the given list of price items, even an empty one.
 */
package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.PriceItem

class PriceListSetter(private val model: UserViewModel) {
    suspend operator fun invoke(list: List<PriceItem>) {
        model._priceList.value = list
    }
}
