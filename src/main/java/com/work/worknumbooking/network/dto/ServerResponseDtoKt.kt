@file:JvmName("ServerResponseDtoKt")

package com.work.worknumbooking.network.dto

/** 请求是否成功 */
fun ServerResponseDto.isSuccess(): Boolean = status

/** 是否需要更新 */
fun ServerResponseDto.needsUpdate(): Boolean = status && needupdate

/** 是否有参数错误 */
fun ServerResponseDto.hasParamError(): Boolean = !status && paramerrorstatus

/** 是否有其他错误 */
fun ServerResponseDto.hasOtherError(): Boolean = !status && othererrorstatus
