/*
 * Parses JSON with Gson into ServerResponseDto and checks how its flag methods combine status with
 * needupdate and the two error flags, along with the values missing fields leave. The payload in
 * data stays raw and is decoded as PagedDataDto in a second step, so each page's items are read as
 * plain JSON objects.
 */
package com.work.worknumbooking.network.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerResponseDtoTest {
    private val gson = Gson()

    private fun reply(json: String) = gson.fromJson(json, ServerResponseDto::class.java)

    @Test
    fun successfulReplyCarriesItsPagedData() {
        // The outer data holds a nested data array and allpage, which PagedDataDto exposes as
        // allPage.
        val dto = reply("""{"status":true,"version":3,"data":{"data":[{"id":"a"}],"allpage":5}}""")
        assertTrue(dto.isSuccess())
        assertFalse(dto.needsUpdate() || dto.hasParamError() || dto.hasOtherError())
        // dto.data is parsed a second time, so ServerResponseDto does not need to know the page
        // type.
        val page = gson.fromJson(dto.data, PagedDataDto::class.java)
        assertEquals(5, page.allPage)
        assertEquals("a", page.data!![0].asJsonObject["id"].asString)
    }

    @Test
    fun needUpdateCountsOnlyWhenStatusIsTrue() {
        // needupdate only counts with a successful status; the same flag under status false is
        // ignored.
        assertTrue(reply("""{"status":true,"needupdate":true}""").needsUpdate())
        assertFalse(reply("""{"status":false,"needupdate":true}""").needsUpdate())
    }

    @Test
    fun errorFlagsCountOnlyWhenStatusIsFalse() {
        // Each error flag is read on its own: a parameter error does not set the other-error flag,
        // and the reverse holds too.
        val param = reply("""{"status":false,"paramerrorstatus":true,"paramerror":"id"}""")
        assertTrue(param.hasParamError())
        assertFalse(param.hasOtherError())
        assertEquals("id", param.paramerror)

        val other = reply("""{"status":false,"othererrorstatus":true,"othererrorcount":2}""")
        assertTrue(other.hasOtherError())
        assertFalse(other.hasParamError())
        assertEquals(2, other.othererrorcount)

        // With status true both error flags are ignored even when present.
        val ok = reply("""{"status":true,"paramerrorstatus":true,"othererrorstatus":true}""")
        assertFalse(ok.hasParamError() || ok.hasOtherError())
    }

    @Test
    fun missingFieldsKeepTheirDefaults() {
        // An empty object fixes the defaults: not successful, isvalid 1, othererror empty, data
        // and deleteids null.
        val dto = reply("{}")
        assertFalse(dto.isSuccess())
        assertEquals(1L, dto.isvalid)
        assertEquals("", dto.othererror)
        assertNull(dto.data)
        assertNull(dto.deleteids)

        // A missing status on the login reply reads as false, while the fields that are present
        // still arrive.
        val login = gson.fromJson("""{"message":"hi"}""", LoginResponseDto::class.java)
        assertFalse(login.status)
        assertEquals("hi", login.message)
        assertNull(gson.fromJson("{}", PagedDataDto::class.java).allPage)
    }
}
