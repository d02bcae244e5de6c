/*
 * One page of untyped JSON items, plus a page count read from the "allpage" JSON key.
 */
package com.work.worknumbooking.network.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class PagedDataDto(
    val data: List<JsonElement>? = null,
    @SerializedName("allpage")
    val allPage: Int? = null,
)
