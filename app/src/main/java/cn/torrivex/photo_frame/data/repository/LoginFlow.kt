/*
 * Logs in by SMS code or password, fills defaults into the returned user, replaces any stored user
 * with it and emits it once.
 */
package cn.torrivex.photo_frame.data.repository

import cn.torrivex.photo_frame.data.User
import cn.torrivex.photo_frame.data.response.UserResponse

import kotlinx.coroutines.flow.flow

import okhttp3.RequestBody

/**
 * 登录并将用户信息保存到数据库。
 */
internal fun UserRepository.loginFlow(
    isCodeLogin: Boolean,
    requestBody: RequestBody,
    phone: String
) = flow { // flow 构建器
    val response: UserResponse =
        if (isCodeLogin) service.smsLogin(requestBody) else service.pwdLogin(requestBody)
    val result = preProcessData(response)
    val user: User = result.data
    user.phone = phone
    if (user.avatar.isNullOrEmpty()) {
        user.avatar = "default"
    }
    if (user.userName.isNullOrEmpty()) {
        user.userName = user.phone
    }
    if (user.vipValidUntil == null) {
        user.vipValidUntil = ""
    }
    // Clearing first leaves only this user in the table, and the emit comes after both writes, so
    // collectors get a user already saved.
    userDao.clearUser()
    userDao.insertUser(user)
    emit(user)
}
