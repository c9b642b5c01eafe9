/*
 * Base for repositories. A response that fails the code check becomes an IllegalStateException
 * carrying the server's msg, which BaseVm's launchers turn into a Fail state.
 */
package cn.torrivex.photo_frame.base.repository

import cn.torrivex.photo_frame.data.db.UserDao
import cn.torrivex.photo_frame.data.response.BaseResponse
import javax.inject.Inject

/**
 * 仓库基类：统一检查接口响应
 */
open class BaseRepository @Inject constructor(private val userDao: UserDao) {
    /**
     * code 为 200 时原样返回响应，否则抛出携带服务端 msg 的异常
     */
    fun <T : BaseResponse> preProcessData(response: T): T {
        if (response.code != 200) {
            throw IllegalStateException(response.msg)
        }
        return response
    }
}
