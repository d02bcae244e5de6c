/*
 * Defines the Room row for a product tied to a member and a note, with prices, sort order, an
 * image string and the same sync columns as the note table.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id forms the key, and no foreign key is declared here, so memberid and noteid are plain
 * columns; unitprice4 and img also declare SQL defaults for inserts that leave them out.
 */
@Entity(tableName = "producttable")
data class ProductEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "memberid") val memberid: String,
    @ColumnInfo(name = "noteid") val noteid: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "unitprice") val unitprice: Long,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "sync_status", defaultValue = "pending") val syncStatus: String = "pending",
    @ColumnInfo(name = "updated_at", defaultValue = "0") val updatedAt: Long = 0L,
    @ColumnInfo(name = "isvalid", defaultValue = "1") val isValid: Long = 1L,
    @ColumnInfo(name = "version", defaultValue = "1") val version: Long = 1L,
    @ColumnInfo(name = "unitprice4", defaultValue = "0") val unitprice4: Long = 0L,
    @ColumnInfo(name = "img", defaultValue = "") val img: String = "",
)
