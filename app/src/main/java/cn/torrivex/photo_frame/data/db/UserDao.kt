package cn.torrivex.photo_frame.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import cn.torrivex.photo_frame.data.User

/**
 * 数据库访问对象。
 */
@Dao
interface UserDao {
    /**
     * 插入用户信息。
     * @param user 需要插入的用户信息。
     */
    @Insert
    suspend fun insertUser(user: User)

    /**
     * 获取用户信息。
     */
    @Query("select * from user")
    fun getUser(): List<User>

    /**
     * 删除用户信息。
     */
    @Query("delete from user")
    suspend fun clearUser()
}
