package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * 用户信息表。
 */
@Entity(tableName = "membertablenew")
data class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "nickname") val nickname: String,
    @ColumnInfo(name = "headimg") val headimg: String,
    @ColumnInfo(name = "sex") val sex: Int,
    @ColumnInfo(name = "token") val token: String,
    @ColumnInfo(name = "vip") val vip: Int,
    @ColumnInfo(name = "vipdate") val vipdate: LocalDate,
    @ColumnInfo(name = "isshowad") val isshowad: Int,
    @ColumnInfo(name = "issound") val issound: Int,
    @ColumnInfo(name = "isreduce") val isreduce: Int,
    @ColumnInfo(name = "calendarstart") val calendarstart: Int,
    @ColumnInfo(name = "isshowholiday") val isshowholiday: Int,
    @ColumnInfo(name = "userguid") val userguid: String,
    /** 当前行的同步状态，默认为 synced。 */
    @ColumnInfo(name = "sync_status", defaultValue = "synced")
    val syncStatus: String = "synced",
    /** 最近一次更新时间。 */
    @ColumnInfo(name = "updated_at", defaultValue = "0")
    val updatedAt: Long = 0,
    /** 有效标记，默认为 1。 */
    @ColumnInfo(name = "isvalid", defaultValue = "1")
    val isValid: Long = 1,
    /** 行版本号。 */
    @ColumnInfo(name = "version", defaultValue = "1")
    val version: Long = 1
)
