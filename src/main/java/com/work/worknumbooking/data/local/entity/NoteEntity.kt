/*
 * Defines the Room row for a note that belongs to a member, plus sync bookkeeping columns whose
 * Kotlin defaults match their SQL defaults.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Kotlin defaults fill objects built in code, while each defaultValue fills the same column
 * when SQL inserts a row without naming it; id alone is the primary key.
 */
@Entity(tableName = "notetable")
data class NoteEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "issys") val issys: Int,
    @ColumnInfo(name = "accountdate") val accountdate: Int,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "sync_status", defaultValue = "pending") val syncStatus: String = "pending",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
)
