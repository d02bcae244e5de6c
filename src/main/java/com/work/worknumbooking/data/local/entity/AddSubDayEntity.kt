/*
 * Maps one row of the Room table addsubdaynew, a per-day record carrying the same sync,
 * update-time, validity and version columns as the monthly table.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Room has no built-in storage for LocalDate, so the date column needs a TypeConverter registered
 * on the database.
 */
@Entity(tableName = "addsubdaynew")
data class AddSubDayEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "noteid") val noteid: String,
    @ColumnInfo(name = "date") val date: LocalDate,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "amount4") val amount4: Long,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "sync_status", defaultValue = "synced") val syncStatus: String = "synced",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
)
