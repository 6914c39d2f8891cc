/*
 * Robolectric tests of options and resources. An option writes its value to preferences, so a new
 * option with the same key reads what an earlier one wrote, and an unset key gives the initial
 * value. The app's resource ids must resolve through Resources.
 */
package com.solleza.framework

import android.graphics.BitmapFactory
import com.solleza.framework.utils.BooleanOption
import com.solleza.framework.utils.IntOption
import com.solleza.framework.utils.LongOption
import com.solleza.framework.utils.Resources
import com.solleza.framework.utils.StringOption
import com.solleza.voltage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsTest {
    @Test
    fun optionsKeepTheirValuesInPreferencesAndStartFromInitWhenUnset() {
        // Each option is written through one instance and read through a new one. switch flips
        // false to true, and append adds to the stored "x".
        IntOption("int", 1).set(5)
        LongOption("long", 1L).set(6L)
        BooleanOption("boolean", false).switch()
        StringOption("string", "x").append("y")

        assertEquals(5, IntOption("int", 1).get())
        assertEquals(6L, LongOption("long", 1L).get())
        assertTrue(BooleanOption("boolean", false).get())
        assertEquals("xy", StringOption("string", "x").get())
        assertEquals(9, IntOption("unset", 9).get())
    }

    @Test
    fun resourcesResolveTheAppsValuesThroughTheCheckedInIds() {
        // toInt is needed because the hex literal is a Long.
        assertEquals(0xFFE0201E.toInt(), Resources.getColor(R.color.Red))
        assertEquals(Framework.context.getString(R.string.BannerId), Resources.getString(R.string.BannerId))
        assertNotNull(Resources.getFont(R.font.nunito_bold))
        listOf(R.drawable.bgr, R.drawable.help, R.drawable.picmap).forEach {
            assertNotNull(BitmapFactory.decodeResource(Framework.context.resources, it))
        }
    }
}
