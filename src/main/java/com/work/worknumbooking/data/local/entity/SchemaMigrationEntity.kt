/*
 * Room table schema_migrations stores version strings as the primary key, so each version appears
 * at most once.
 */
package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schema_migrations")
data class SchemaMigrationEntity(
    @PrimaryKey
    @ColumnInfo(name = "version") val version: String,
)
