package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 번호부 태그 레코드테이블 Entity.
 */
@Entity(tableName = "tagrecordnew")
data class RecordTagEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String, // TAG와 매칭되는 아이디
    @ColumnInfo(name = "memberid") val memberid: String, // 개인별 아이디
    @ColumnInfo(name = "noteid") val noteid: String, // 항목번호부
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long, // 타임스탬프
    @ColumnInfo(name = "sync_status", defaultValue = "synced") val syncStatus: String = "synced",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
)
