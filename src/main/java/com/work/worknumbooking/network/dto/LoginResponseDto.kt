/*
 * Login reply with a status flag, optional message and error text, and an untyped JSON payload.
 */
package com.work.worknumbooking.network.dto

import com.google.gson.JsonElement

data class LoginResponseDto(
    val status: Boolean = false,
    val message: String? = null,
    val errormsg: String? = null,
    val data: JsonElement? = null,
)
