/*
 * Calls each helper directly with fixed inputs and compares the results against literals. The time
 * test swaps the JVM default zone and restores it in finally, so the other tests keep the zone
 * they started with. The cache test also reads the "serialize" shared preferences raw to see how
 * KvCache stores a flag.
 */
package com.lorrovex.hzn.utils

import android.content.Context
import com.lorrovex.hzn.bean.BannerModel
import com.lorrovex.hzn.mp.ManageProperty
import com.lorrovex.hzn.network.bean.response.NoticeList
import com.lorrovex.hzn.ui.extension.currentTodayZeroTimestamp
import com.lorrovex.hzn.ui.extension.currentYearZeroTimestamp
import com.lorrovex.hzn.ui.extension.handlerServerTime
import java.io.File
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The helpers without a screen: HTML and server time, the key-value caches, files, the edition. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun htmlGivesItsDomainAndPlainText() {
        assertEquals("www.example.com", HtmlHelper.getUrlDomain("https://www.example.com/news/1.html"))
        // Input with no URL shape comes back whole as its own domain.
        assertEquals("通知栏", HtmlHelper.getUrlDomain("通知栏"))
        // Style and script blocks go with their content, tags and &nbsp; are removed, and no
        // whitespace is left between the pieces; null gives an empty string.
        assertEquals("通知明天放假", HtmlHelper.delHtmlTag("<style>p{}</style> <p>通知&nbsp;<b>明天</b>放假</p><script>go()</script>\n"))
        assertEquals("", HtmlHelper.delHtmlTag(null))
    }

    @Test
    fun serverTimesAndDayStartsFollowTheLocalZone() {
        // The T becomes a space and the .123 fraction is cut; null gives an empty string.
        assertEquals("2024-05-06 09:30:00", "2024-05-06T09:30:00.123".handlerServerTime())
        assertEquals("", null.handlerServerTime())
        val zone = TimeZone.getDefault()
        try {
            // A fixed +08:00 zone makes local midnight known: 00:30 on 2024-05-06 must map to
            // 00:00 of the same day.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
            val start = ZonedDateTime.parse("2024-05-06T00:00+08:00")
            assertEquals(start.toInstant().toEpochMilli(), start.plusMinutes(30).toInstant().toEpochMilli().currentTodayZeroTimestamp())
            // The expected value is January 1, 00:00:00.000 of the current year, built by Calendar
            // in the same default zone.
            val newYear = Calendar.getInstance().apply { set(get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
            assertEquals(newYear.timeInMillis, currentYearZeroTimestamp())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun cachesKeepWhatIsSavedAndReadBrokenDataAsEmpty() {
        // Nothing saved yet gives an empty list, not null.
        assertTrue(KvCache.loadBanner().isEmpty())
        KvCache.saveBanner(listOf(BannerModel(), BannerModel()))
        KvCache.saveHomeNotice(listOf(NoticeList.Notice()))
        assertEquals(2, KvCache.loadBanner().size)
        assertEquals(1, KvCache.loadHomeNotice().size)
        KvCache.saveBanner()
        assertTrue(KvCache.loadBanner().isEmpty())

        assertTrue(KvCache.KV_FACE_NEED_NONE_SHAKE)
        // The flag defaults to true, and each write is stored as text under
        // x_face_need_none_shake.
        KvCache.KV_FACE_NEED_NONE_SHAKE = false
        val stored = context.getSharedPreferences("serialize", Context.MODE_PRIVATE)
        assertEquals("false", stored.getString("x_face_need_none_shake", null))
        assertFalse(KvCache.KV_FACE_NEED_NONE_SHAKE)
        // A truncated JSON value under x_home_notice must load as an empty list, not throw.
        stored.edit().putString("x_home_notice", "\"[{\"").commit()
        assertTrue(KvCache.loadHomeNotice().isEmpty())
    }

    @Test
    fun filesGoUnderTheAppsCacheAndResourceFolders() {
        val temp = FileHelper.getTempFile(context, "a.txt")
        assertEquals(File(context.getExternalFilesDir("cache"), "a.txt"), temp)
        // getTempFile must also create the cache folder, not only name the file.
        assertTrue(temp.parentFile!!.isDirectory)
        assertEquals(File(context.getExternalFilesDir("resource"), "b.png"), FileHelper.getResourceFile(context, "b.png"))
        // A random name is digits, then a 36-character UUID in braces, then the given suffix.
        assertTrue(FileHelper.randomFileUUID(".jpg").matches(Regex("\\d+\\{[0-9a-f-]{36}}\\.jpg")))
    }

    @Test
    fun theGovernmentEditionsFlagsAndTitles() {
        assertFalse(ManageProperty.isDebug())
        assertEquals("31", ManageProperty.getAppVersionEdition())
        assertEquals(listOf("全部", "人员", "居民"), listOf(ManageProperty.getDefineAllTitle(), ManageProperty.getDefineManagerTitle(), ManageProperty.getDefineUserTitle()))
    }
}
