package com.work.worknumbooking.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 同步队列表。
 */
@Entity(tableName = "sync_queuenew")
data class SyncQueueEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
    /** 需要执行的操作。 */
    @ColumnInfo(name = "operation") val operation: String,
    /** 目标实体类型。 */
    @ColumnInfo(name = "entity_type") val entityType: String,
    /** 目标实体唯一标识。 */
    @ColumnInfo(name = "entity_id") val entityId: String,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "retry_count") val retryCount: Long,
    @ColumnInfo(name = "next_retry_at") val nextRetryAt: Long?,
    @ColumnInfo(name = "created_at") val createdAt: Long
)
