package com.work.worknumbooking.network.dto

import com.google.gson.JsonElement

/**
 * 服务器统一响应格式
 */
data class ServerResponseDto(
    // 核心字段
    val status: Boolean = false,
    val needupdate: Boolean = false,
    val version: Long = 0,
    val updatedat: Long = 0,
    val isvalid: Long = 1,

    // 错误信息
    val paramerrorstatus: Boolean = false,
    val paramerror: String = "",
    val othererrorstatus: Boolean = false,
    val othererror: String = "",
    val othererrorcount: Int = 0,

    // 实际数据
    val data: JsonElement? = null,

    // 删除同步
    val deleteids: List<String>? = null,

    // message/errormsg 字段
    val message: String? = null,
    val errormsg: String? = null,
)

/** 请求是否成功 */
fun ServerResponseDto.isSuccess(): Boolean = status

/** 是否需要更新 */
fun ServerResponseDto.needsUpdate(): Boolean = status && needupdate

/** 是否有参数错误 */
fun ServerResponseDto.hasParamError(): Boolean = !status && paramerrorstatus

/** 是否有其他错误 */
fun ServerResponseDto.hasOtherError(): Boolean = !status && othererrorstatus
