/*
 * Holds one user's record both as a Room row in the "user" table, keyed by userId, and as a
 * Gson-mapped object whose JSON keys are the snake_case names given in SerializedName.
 */
package cn.torrivex.photo_frame.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 用户基础信息结构
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey
    @SerializedName("user_id") var userId: Int,
    @SerializedName("phone") var phone: String,
    @SerializedName("user_name") var userName: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("token") var token: String,
    @SerializedName("is_vip_valid") var isVipValid: Boolean,
    @SerializedName("is_infinite") var isInfinite: Boolean,
    @SerializedName("vip_valid_until") var vipValidUntil: String
) {
    /**
     * Returns the isVipValid property unchanged; JvmName moves it to "vipValid" so it does not
     * clash with the property's own JVM getter, also named isVipValid.
     */
    @Ignore
    @JvmName("vipValid")
    fun isVipValid() = isVipValid
}
