/*
 * Mutable bitmap placement holding position and size, with zoom defaulting to 1 and the
 * sub-offsets and container dimensions defaulting to 0.
 */
package cn.torrivex.photo_frame.data

import android.graphics.Bitmap
import android.net.Uri

data class BitmapParams (
    var bitmap: Bitmap?,
    var sourceUri: Uri? = null,

    var locationX: Int,
    var locationY: Int,

    var width: Int,
    var height: Int,

    var zoom: Float = 1f,
    var subLocationX: Int = 0,
    var subLocationY: Int = 0,

    var containerWidth: Int = 0,
    var containerHeight: Int = 0
)
