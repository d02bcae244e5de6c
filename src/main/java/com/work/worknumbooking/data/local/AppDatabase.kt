/*
 * Defines the app's Room database over twelve entity tables, with every LocalDate column stored as
 * text through LocalDateConverter. getInstance hands out one database per process: a lock-free
 * read of the volatile field serves the common case, and a re-check inside the lock stops two
 * threads that both saw null from each building their own.
 */
package com.work.worknumbooking.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.work.worknumbooking.data.local.entity.ASMonthEntity
import com.work.worknumbooking.data.local.entity.AddSubDayEntity
import com.work.worknumbooking.data.local.entity.DeleteEntity
import com.work.worknumbooking.data.local.entity.NetFlagEntity
import com.work.worknumbooking.data.local.entity.NoteEntity
import com.work.worknumbooking.data.local.entity.ProductEntity
import com.work.worknumbooking.data.local.entity.RecordEntity
import com.work.worknumbooking.data.local.entity.RecordTagEntity
import com.work.worknumbooking.data.local.entity.SchemaMigrationEntity
import com.work.worknumbooking.data.local.entity.SyncMetadataEntity
import com.work.worknumbooking.data.local.entity.SyncQueueEntity
import com.work.worknumbooking.data.local.entity.UserEntity
import java.time.LocalDate

/** Stores LocalDate columns as ISO-8601 text (yyyy-MM-dd). */
class LocalDateConverter {
    /**
     * Null maps to null, and a date maps to text such as 2026-01-02 becoming "2026-01-02", which
     * sorts in date order as plain text.
     */
    @TypeConverter
    fun fromLocalDate(date: LocalDate?): String? = date?.toString()

    /**
     * LocalDate.parse accepts only the full yyyy-MM-dd form, so stored text such as "2026-1-2"
     * throws a DateTimeParseException when read instead of returning null.
     */
    @TypeConverter
    fun toLocalDate(text: String?): LocalDate? = text?.let(LocalDate::parse)
}

/**
 * Changing any listed entity's columns needs a higher version plus a migration, or Room refuses to
 * open a database file written with the old schema.
 */
@Database(
    entities = [
        ASMonthEntity::class,
        AddSubDayEntity::class,
        DeleteEntity::class,
        NetFlagEntity::class,
        NoteEntity::class,
        ProductEntity::class,
        RecordEntity::class,
        RecordTagEntity::class,
        SchemaMigrationEntity::class,
        SyncMetadataEntity::class,
        SyncQueueEntity::class,
        UserEntity::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Registered at database level, so the converter applies to every entity and DAO here.
 */
@TypeConverters(LocalDateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val DATABASE_NAME = "worknumbooking.db"

        /**
         * Volatile so a thread taking the lock-free path sees a fully built instance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The application context is kept rather than the caller's, so the shared database never
         * holds on to an Activity.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext, AppDatabase::class.java, DATABASE_NAME
            ).build().also { instance = it }
        }
    }
}
