/*
 * Checks the database's table defaults and uniqueness rules through its raw SQLite handle,
 * inserting ContentValues directly rather than going through entities or DAOs. Each test writes
 * rows with plain inserts and reads the results back with count, which returns the first column of
 * the first row.
 */
package com.work.worknumbooking.data.local

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Opening the writable database makes Room create every table on first access.
     */
    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        .openHelper.writableDatabase

    /**
     * Every value goes in as text; SQLite's column affinity turns numeric text such as "1" into a
     * number where the column declares a numeric type.
     */
    private fun row(vararg columns: Pair<String, Any>) = ContentValues().apply {
        columns.forEach { (name, value) -> put(name, value.toString()) }
    }

    /**
     * A query returning no rows makes moveToFirst false, and getLong then throws, so callers must
     * select something that always yields one row.
     */
    private fun count(sql: String, vararg args: Any): Long =
        db.query(sql, args).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun rowsInsertedWithoutDefaultedColumnsReadBackTheDefaults() {
        // Columns shared by the tables that carry id, memberid and sort.
        val common = arrayOf("id" to "d", "memberid" to "m", "sort" to 0)
        val rows = mapOf(
            "addsubmonthnew" to row(*common, "noteid" to "n", "year" to 2026, "month" to 1,
                "type" to 0, "title" to "t", "code" to "c", "price" to 0),
            "addsubdaynew" to row(*common, "noteid" to "n", "date" to "2026-01-02", "type" to 0,
                "title" to "t", "amount4" to 0),
            "recordtable" to row(*common, "noteid" to "n", "date" to "2026-01-02",
                "productid" to "p", "num" to 1, "remarks" to "", "tagid1" to "", "tagid2" to "",
                "tagid3" to ""),
            "tagrecordnew" to row("id" to "d", "memberid" to "m", "noteid" to "n", "title" to "t",
                "timestamp" to 0),
            "membertablenew" to row("id" to "d", "nickname" to "n", "headimg" to "", "sex" to 0,
                "token" to "", "vip" to 0, "vipdate" to "2026-01-02", "isshowad" to 0,
                "issound" to 0, "isreduce" to 0, "calendarstart" to 0, "isshowholiday" to 0,
                "userguid" to "g"),
            "notetable" to row(*common, "title" to "t", "issys" to 0, "accountdate" to 1),
            "producttable" to row(*common, "noteid" to "n", "title" to "t", "unitprice" to 100),
        )
        // Each table gets one row naming only its required columns, so sync_status, updated_at,
        // isvalid and version must come from column defaults.
        for ((table, values) in rows) {
            db.insert(table, CONFLICT_ABORT, values)
            // The expected default differs by table: notetable and producttable start as
            // "pending", and every other table here starts as "synced".
            val status = if (table == "notetable" || table == "producttable") "pending" else "synced"
            assertEquals(
                table, 1L,
                count(
                    "SELECT COUNT(*) FROM $table WHERE sync_status = ? AND updated_at = 0" +
                        " AND isvalid = 1 AND version = 1", status
                )
            )
        }
        // Beyond the shared sync columns, producttable and recordtable default their four-place
        // amount to 0 and img to an empty string.
        assertEquals(1L, count("SELECT COUNT(*) FROM producttable WHERE unitprice4 = 0 AND img = ''"))
        assertEquals(1L, count("SELECT COUNT(*) FROM recordtable WHERE num4 = 0 AND img = ''"))
    }

    @Test
    fun deleteTableRefusesARepeatedTriple() {
        // Rows differing only in delid coexist; the third repeats the first row's type, memberid
        // and delid, so CONFLICT_ABORT raises a constraint error.
        db.insert("deletetable", CONFLICT_ABORT, row("type" to "note", "memberid" to "m", "delid" to "1"))
        db.insert("deletetable", CONFLICT_ABORT, row("type" to "note", "memberid" to "m", "delid" to "2"))
        assertThrows(SQLiteConstraintException::class.java) {
            db.insert("deletetable", CONFLICT_ABORT, row("type" to "note", "memberid" to "m", "delid" to "1"))
        }
    }

    @Test
    fun netFlagRowsDifferingOnlyInTimestampShareOneKey() {
        // CONFLICT_REPLACE deletes any row with the same unique key before inserting, so a key
        // clash shows up as a replacement rather than an error.
        fun flag(month: Int, timestamp: Long) = db.insert(
            "netflagtable", CONFLICT_REPLACE,
            row("type" to "r", "memberid" to "m", "noteid" to "n", "startdate" to "s",
                "enddate" to "e", "year" to 2026, "month" to month, "timestamp" to timestamp)
        )
        // Trace: month 1 at 100, then month 1 at 200 replaces it (one row, timestamp 200); month 2
        // is a new key, making two rows.
        flag(1, 100)
        flag(1, 200)
        assertEquals(1L, count("SELECT COUNT(*) FROM netflagtable"))
        assertEquals(200L, count("SELECT timestamp FROM netflagtable"))
        flag(2, 200)
        assertEquals(2L, count("SELECT COUNT(*) FROM netflagtable"))
    }
}
