/*
 * Maps Room table deletetable, keyed by type, memberid and delid together.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The same delid may repeat under another type or memberid.
 */
@Entity(
    tableName = "deletetable",
    primaryKeys = ["type", "memberid", "delid"]
)
data class DeleteEntity(
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "delid") val delid: String
)
