/*
 * Wraps account, payment, feedback, update and tracking requests in cold flows that run on
 * Dispatchers.IO, so no request is sent until a caller collects. Most methods first read the
 * stored users from userDao and repeat their request once per record, using that record's token.
 * With no stored user they send nothing, and all but getPriceList then finish without emitting.
 * Responses usually pass through preProcessData from BaseRepository before emitting, while
 * getUpdateInfo, getAlipayOrderState and track emit without it. The login and profile methods then
 * replace the stored user by clearing the table and inserting the new record.
 */
package cn.torrivex.photo_frame.data.repository

import cn.torrivex.photo_frame.base.repository.BaseRepository
import cn.torrivex.photo_frame.data.PriceItem
import cn.torrivex.photo_frame.data.User
import cn.torrivex.photo_frame.data.db.UserDao
import cn.torrivex.photo_frame.data.response.CommonResponse
import cn.torrivex.photo_frame.net.PhotoFrameLogService
import cn.torrivex.photo_frame.net.PhotoFrameService
import cn.torrivex.photo_frame.net.UpdateService

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * userDao is handed to BaseRepository and also kept here, so both read and write the same
 * stored-user table.
 */
class UserRepository @Inject constructor(
    internal val service: PhotoFrameService,
    private val updateService: UpdateService,
    private val logService: PhotoFrameLogService,
    internal val userDao: UserDao
) : BaseRepository(userDao) {
    /**
     * The response is discarded after preProcessData, and callers only get true once that call has
     * returned.
     */
    suspend fun sendSmsCode(phone: String) =
        flow {
            preProcessData(service.sendSmsCode(phone))
            emit(true)
        }.flowOn(Dispatchers.IO)

    /**
     * Sends the same request as sendSmsCode but emits the whole response, so callers can read its
     * fields.
     */
    suspend fun loginSendSmsCode(phone: String) =
        flow {
            val response = service.sendSmsCode(phone)
            preProcessData(response)
            emit(response)
        }.flowOn(Dispatchers.IO)

    /**
     * If getUser returns an empty collection, the flow completes without emitting and no code is
     * requested.
     */
    suspend fun sendOldSmsCode() =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.sendOldSmsCode(it.token))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun sendNewSmsCode(phone: String) =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.sendNewSmsCode(it.token, phone))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * isCodeLogin picks smsLogin or pwdLogin for the same body, and the phone argument is then
     * written onto the returned user.
     */
    suspend fun login(phone: String, requestBody: RequestBody, isCodeLogin: Boolean) =
        flow {
            val response = if (isCodeLogin) service.smsLogin(requestBody) else service.pwdLogin(requestBody)
            val user = preProcessData(response).data
            user.phone = phone
            // A null or empty avatar becomes "default". A blank name falls back to the phone, so
            // "" for phone 123 is stored as 123.
            if (user.avatar == null || user.avatar == "")
                user.avatar = "default"
            if (user.userName == null || user.userName == "")
                user.userName = phone
            // Clearing before inserting keeps only the newest login in the table.
            userDao.clearUser()
            userDao.insertUser(user)
            emit(user)
        }.flowOn(Dispatchers.IO)

    /**
     * Null name, avatar and validUntil become "", "default" and "", because the User built here
     * takes them directly.
     */
    suspend fun oneClickLogin(requestBody: RequestBody) =
        flow {
            val response = preProcessData(service.oneClickLogin(requestBody)).data
            val user = User(
                response.userId,
                "",
                response.userName ?: "",
                response.avatar ?: "default",
                response.token,
                response.isVipValid,
                response.isInfinite,
                response.validUntil ?: ""
            )
            userDao.clearUser()
            userDao.insertUser(user)
            // Emits the server data rather than the User that was stored.
            emit(response)
        }.flowOn(Dispatchers.IO)

    suspend fun clearUser() =
        flow {
            userDao.clearUser()
            emit(true)
        }.flowOn(Dispatchers.IO)

    /**
     * Emits the collection as read, which may be empty; callers must handle that case.
     */
    suspend fun getUser() =
        flow {
            emit(userDao.getUser())
        }.flowOn(Dispatchers.IO)

    suspend fun verifyPhone(phone: String, code: String) =
        flow {
            // Every field except phone and token is overwritten with fixed values, whatever the
            // server sent.
            val user = preProcessData(service.verifyPhone(phone, code)).data
            user.phone = phone
            user.avatar = "default"
            user.userId = -1
            user.userName = phone
            user.isVipValid = false
            user.isInfinite = false
            user.vipValidUntil = ""
            userDao.clearUser()
            userDao.insertUser(user)
            emit(user)
        }.flowOn(Dispatchers.IO)

    suspend fun verifyOldPhone(code: String) =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.verifyOldPhone(it.token, code))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun verifyNewPhone(phone: String, code: String) =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.verifyNewPhone(it.token, phone, code))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun modifyPwd(pwd: String, confirmPwd: String) =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.modifyPwd(it.token, pwd, confirmPwd))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Refreshes each stored record from the server. Blank avatar and name get the same fallbacks
     * as login, with the name using the phone from the response.
     */
    suspend fun getUserInfo() =
        flow {
            userDao.getUser().forEach {
                val user = preProcessData(service.getUserInfo(it.token)).data
                if (user.avatar == null || user.avatar == "")
                    user.avatar = "default"
                if (user.userName == null || user.userName == "")
                    user.userName = user.phone
                // The stored token is written back over whatever the response carried, so later
                // token-based calls keep working.
                user.token = it.token
                // A null expiry is stored as "", matching the empty expiry used by oneClickLogin
                // and verifyPhone.
                if (user.vipValidUntil == null) {
                    user.vipValidUntil = ""
                }
                userDao.clearUser()
                userDao.insertUser(user)
                emit(user)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Phone, token, isVipValid and vipValidUntil are copied from the stored record, so the
     * response only supplies the edited profile fields.
     */
    suspend fun editUserInfo(name: String, avatar: String) =
        flow {
            userDao.getUser().forEach {
                val user = preProcessData(service.editUserInfo(it.token, name, avatar)).data
                if (user.avatar == null || user.avatar == "")
                    user.avatar = "default"
                if (user.userName == null || user.userName == "")
                    user.userName = it.phone
                user.phone = it.phone
                user.token = it.token
                user.isVipValid = it.isVipValid
                user.vipValidUntil = it.vipValidUntil
                userDao.clearUser()
                userDao.insertUser(user)
                emit(user)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun destroyAccount() =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.destroyAccount(it.token))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The file is sent as a form part named "file", with the name taken from the last element of
     * path. The response data is emitted as a string.
     */
    suspend fun uploadFile(path: String) =
        flow {
            userDao.getUser().forEach {
                val file = File(path)
                val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val response = preProcessData(
                    service.uploadFile(
                        it.token,
                        MultipartBody.Part.createFormData("file", file.name, body)
                    )
                ).data.toString()
                emit(response)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun getPriceList() =
        flow {
            // Starts with an empty list, so the flow emits exactly once even with no stored user,
            // giving an empty list. With several users, the last one's list is emitted.
            var response = listOf<PriceItem>()
            userDao.getUser().forEach {
                response = preProcessData(
                    service.getPriceList(it.token)
                ).data.array
            }
            emit(response)
        }.flowOn(Dispatchers.IO)

    suspend fun getAlipayOrderInfo(outTradeNo: String, vipTypeId: String) =
        flow {
            userDao.getUser().forEach {
                // preProcessData's result is cast to CommonResponse before its data is turned into
                // a string.
                val response = (preProcessData(
                    service.getAlipayOrderInfo(
                        it.token,
                        outTradeNo,
                        vipTypeId
                    )
                )as CommonResponse).data.toString()
                emit(response)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun getAlipayOrderState(outTradeNo: String) =
        flow {
            userDao.getUser().forEach {
                // Emits the raw response without preProcessData, leaving status handling to the
                // collector.
                emit(service.getAlipayOrderState(it.token, outTradeNo))
            }
        }.flowOn(Dispatchers.IO)

    suspend fun getStamp(text: String, template: String) =
        flow {
            userDao.getUser().forEach {
                // The response is kept in a variable so its data can be turned into a string after
                // preProcessData has checked it.
                val response = service.getStamp(it.token, text, template)
                preProcessData(response)
                emit(response.data.toString())
            }
        }.flowOn(Dispatchers.IO)

    suspend fun submitFeedback(title: String, content: String) =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.submitFeedback(it.token, title, content))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Needs no stored user or token and emits the update response without preProcessData.
     */
    suspend fun getUpdateInfo(packageName: String, versionCode: Int, brand: String) =
        flow {
            val response = updateService.getUpdateInfo(packageName, versionCode, brand)
            emit(response)
        }.flowOn(Dispatchers.IO)

    suspend fun getSplashAdId(packageName: String, versionCode: Int, brand: String) =
        flow {
            val response = updateService.getSplashAdId(packageName, versionCode, brand)
            // Same shape as getUpdateInfo, but the response goes through preProcessData and only
            // its data is emitted, as a string.
            preProcessData(response)
            emit(response.data.toString())
        }.flowOn(Dispatchers.IO)

    suspend fun freePurchase() =
        flow {
            userDao.getUser().forEach {
                preProcessData(service.freePurchase(it.token))
                emit(true)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun track(
        packageName: String, versionName: String, brand: String, model: String, ip: String,
        phone: String, userId: String
    ) = flow {
        // phone and userId come from the arguments, not from the stored record. The stored users
        // only decide how many track calls are made.
        userDao.getUser().forEach {
            // the service's leading parameter keeps its default value
            logService.track(
                packageName = packageName,
                versionName = versionName,
                brand = brand,
                model = model,
                ip = ip,
                phone = phone,
                userId = userId
            )
            emit(true)
        }
    }.flowOn(Dispatchers.IO)
}
