/*
 * Common fields that BaseRepository.preProcessData checks on every response type.
 */
package cn.torrivex.photo_frame.data.response

/**
 * 接口响应的公共部分：code 为 200 表示成功，否则 msg 为服务端给出的错误信息
 */
interface BaseResponse {
    val code: Int
    val msg: String
}
