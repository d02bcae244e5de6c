/*
 * Maps one row of the Room table addsubmonthnew, storing its period as separate integer year and
 * month columns and its money value as a Long price.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Defaults are declared twice: Kotlin defaults fill objects built in code, and the column
 * defaultValue fills SQL inserts that omit the column, so both give synced, 0, 1 and 1.
 */
@Entity(tableName = "addsubmonthnew")
data class ASMonthEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "noteid") val noteid: String,
    @ColumnInfo(name = "year") val year: Int,
    @ColumnInfo(name = "month") val month: Int,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "price") val price: Long,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "sync_status", defaultValue = "synced") val syncStatus: String = "synced",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
)
