/*
 * Gson-mapped adjustment option whose mutable isCheck integer flag can change in place.
 */
package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

data class AdjustOption(
    @SerializedName("id")
    val id:Int,
    @SerializedName("title")
    val title:String,
    @SerializedName("isCheck")
    var isCheck:Int
)
