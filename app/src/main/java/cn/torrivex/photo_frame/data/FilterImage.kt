/*
 * Gson-mapped filter entry pairing a bitmap with an id and a title. The bitmap and isCheck can
 * change after construction.
 */
package cn.torrivex.photo_frame.data

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

data class FilterImage(
    @SerializedName("id")
    val id:Int,
    @SerializedName("bitmap")
    var bitmap:Bitmap,
    @SerializedName("title")
    val title:String,
    @SerializedName("isCheck")
    var isCheck:Int
)
