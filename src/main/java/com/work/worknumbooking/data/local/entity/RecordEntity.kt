package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * 번호부 레코드테이블 Entity
 */
@Entity(tableName = "recordtable")
data class RecordEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String, // 유니크한 아이디
    @ColumnInfo(name = "memberid") val memberid: String, // 개인별 아이디
    @ColumnInfo(name = "noteid") val noteid: String, // 항목번호부
    @ColumnInfo(name = "date") val date: LocalDate, // 날짜 데이터
    @ColumnInfo(name = "productid") val productid: String,
    @ColumnInfo(name = "num") val num: Long, // 면 수량 또는 가격 기본정보
    @ColumnInfo(name = "remarks") val remarks: String, // 비고
    @ColumnInfo(name = "tagid1") val tagid1: String, // 태그테이블 매칭용
    @ColumnInfo(name = "tagid2") val tagid2: String, // 태그테이블 매칭용
    @ColumnInfo(name = "tagid3") val tagid3: String, // 태그테이블 매칭용
    @ColumnInfo(name = "sort") val sort: Int, // 배열영역 관리
    @ColumnInfo(name = "sync_status", defaultValue = "synced") val syncStatus: String = "synced",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
    @ColumnInfo(name = "num4", defaultValue = "0") val num4: Long = 0L,
    @ColumnInfo(name = "img", defaultValue = "") val img: String = ""
)
