/*
 * Defines a Room table row keyed by type, member, note, date range, year and month, with a
 * timestamp kept outside the key.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key spans seven columns, so rows that match on all of them count as one row even when their
 * timestamps differ.
 */
@Entity(
    tableName = "netflagtable",
    primaryKeys = ["type", "memberid", "noteid", "startdate", "enddate", "year", "month"]
)
data class NetFlagEntity(
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "noteid") val noteid: String,
    @ColumnInfo(name = "startdate") val startdate: String,
    @ColumnInfo(name = "enddate") val enddate: String,
    @ColumnInfo(name = "year") val year: Int,
    @ColumnInfo(name = "month") val month: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)
