/*
 * Robolectric tests of the game activity from start to end. start() builds the activity and calls
 * the board's GL callbacks by hand, and frame() draws one frame with a chosen elapsed time. The
 * tests check shown texts, taps on fields, solving, help and auto-solve, status labels and the
 * banner. resetStates runs before each test because the Board states and the stored level are
 * static and outlive each activity.
 */
package com.solleza.voltage

import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.solleza.framework.utils.Preferences
import com.solleza.voltage.game.Board
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Lists the whole view tree depth first, with each parent before its children.
 */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private lateinit var activity: MainActivity
    private val board get() = activity.board
    private val surface get() = views(activity.window.decorView).filterIsInstance<GLSurfaceView>().first()
    // Texts of only the TextViews that are shown.
    private val texts get() = views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { "${it.text}" }

    @Before
    fun resetStates() {
        Board.stateBlocked = false
        Board.stateAutoSolve = false
        Board.stateSolved = false
        MainActivity.level.set(1)
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The GL callbacks get null GL objects. The sizes come from the laid-out GLSurfaceView.
        board.onSurfaceCreated(null, null)
        board.onSurfaceChanged(null, surface.width, surface.height)
    }

    /** One frame, drawn as if ms had passed since the last. */
    private fun frame(ms: Long = 16) {
        // Setting loopStart back by ms makes the frame see that much time pass.
        board.loopStart = System.currentTimeMillis() - ms
        board.onDrawFrame(null)
        idle()
    }

    private fun startLevel() {
        start()
        // Waits until the templates are loaded on another thread; the two frames then load the
        // level.
        while (board.templates.content.isEmpty()) Thread.sleep(10)
        frame()
        frame()
    }

    @Test
    fun startScreenShowsTheLayoutAndClampsTheStoredLevel() {
        // -3 is stored, and stateLoadLevel 1 shows it is clamped to the first level.
        MainActivity.level.set(-3)
        MainActivity.score.set(42)
        start()
        idle()

        assertEquals(1, Board.stateLoadLevel)
        assertTrue(texts.containsAll(listOf("High Voltage", "Level", "Score", "42")))
        assertEquals(1, views(activity.window.decorView).count { it is ImageView && it.isShown })
        // The qualifiers give a tall portrait screen, so the surface is more than 1.4 times as
        // tall as it is wide.
        assertTrue(surface.width > 0 && surface.height > surface.width * 1.4f)
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun firstLevelLoadsOntoTheFieldsAndALevelPastTheListIsRandom() {
        startLevel()
        // Level 1 uses the first template, and each field takes its piece and rotation from it.
        val template = board.templates.content[0]

        board.fields.forEachIndexed { i, field ->
            assertEquals(template.fields[i].t, field.template)
            assertEquals(template.fields[i].r, field.rotated())
        }
        assertEquals(template.points - 9, MainActivity.points.get())
        assertEquals(1, Preferences.getInt("level", 0))
        assertTrue(texts.containsAll(listOf("Level", "1", "${template.points - 9}")))

        // A level past the list still moves the stored level forward. The fields then match one of
        // the templates, not a particular one.
        Board.stateLoadLevel = board.templates.content.size + 1
        frame()
        assertEquals(board.templates.content.size + 1, Preferences.getInt("level", 0))
        assertTrue(board.templates.content.any { t -> board.fields.indices.all { t.fields[it].t == board.fields[it].template } })
    }

    @Test
    fun aTapOnTheSurfaceTurnsTheFieldUnderIt() {
        startLevel()
        val field = board.fields[27]
        val rotated = field.rotated()
        // Field positions are in surface widths from the centre, with y upward: x px = x·width +
        // width/2 and y px = height/2 − y·width.
        val x = field.position.x * surface.width + surface.width / 2
        val y = surface.height / 2 - field.position.y * surface.width

        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        assertTrue(field.rotating())
        // Three 4000 ms frames finish the turn, which flips rotated.
        repeat(3) { frame(4000) }

        assertFalse(field.rotating())
        assertEquals(!rotated, field.rotated())

        // A wide surface shows 1.4 units over its height: 700 px give 500 px a unit.
        board.onSurfaceChanged(null, 1400, 700)
        val corner = board.fields[0]
        // The centre is (700, 350), so each unit is 500 px from it.
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700 + corner.position.x * 500, 350 - corner.position.y * 500, 0)
        board.onTouch(surface, event)
        assertTrue(corner.rotating())
    }

    @Test
    fun tapsAreIgnoredWhileTheFieldTurnsOrInputIsBlocked() {
        startLevel()
        val field = board.fields[27]
        board.onClick(field.position.x, field.position.y)
        val turn = field.action
        // A second tap during the turn must leave the same action in place.
        board.onClick(field.position.x, field.position.y)
        assertEquals(turn, field.action)

        // While input is blocked, a tap turns nothing.
        Board.stateBlocked = true
        board.onClick(board.fields[0].position.x, board.fields[0].position.y)
        assertFalse(board.fields[0].rotating())
    }

    @Test
    fun joiningBothContactsSolvesTheLevelAndLoadsTheNext() {
        startLevel()
        val points = MainActivity.points.get()
        val score = MainActivity.score.get()
        // Taps every solution field that is rotated. Ten 4000 ms frames then finish the turns and
        // the solve.
        board.fields.filter { it.solution && it.rotated() }.forEach { board.onClick(it.position.x, it.position.y) }
        repeat(10) { frame(4000) }

        // The score gains the level's points and is stored, the level moves to 2, and input is
        // unblocked.
        assertEquals(score + points, MainActivity.score.get())
        assertEquals(score + points, Preferences.getInt("score", 0))
        assertEquals(2, Preferences.getInt("level", 0))
        assertFalse(Board.stateBlocked)
    }

    @Test
    fun helpClearsThePointsAndAutoSolveTurnsOneSolutionField() {
        startLevel()
        // The help button is the only ImageView shown.
        val help = views(activity.window.decorView).first { it is ImageView && it.isShown }
        help.performClick()
        assertEquals(0, MainActivity.points.get())
        assertTrue(Board.stateAutoSolve)

        val wrong = board.fields.filter { it.solution && it.rotated() }
        // With lastAutoClickTime at 0, auto-solve acts at once. After two frames exactly one field
        // is turning, and it is one of the wrong ones.
        board.lastAutoClickTime = 0
        frame()
        frame()
        val turning = board.fields.filter { it.rotating() }
        assertEquals(1, turning.size)
        assertTrue(turning[0] in wrong)

        // A second tap on help turns auto-solve off.
        help.performClick()
        assertFalse(Board.stateAutoSolve)
    }

    @Test
    fun statusLabelsPickPointOrPointsAndLevelOrGame() {
        start()
        MainActivity.points.set(1)
        MainActivity.level.set(100)
        idle()
        // 1 gives "Point" and level 100 still reads "Level". 0 gives "Points" and 101 gives
        // "Game".
        assertTrue(texts.containsAll(listOf("1", "Point", "Level", "100")))

        MainActivity.points.set(0)
        MainActivity.level.set(101)
        idle()
        assertTrue(texts.containsAll(listOf("0", "Points", "Game", "101")))
    }

    @Test
    fun bannerAndConsentRunThroughTheStandIns() {
        start()
        val ad = views(activity.window.decorView).filterIsInstance<AdView>().first()
        // The banner takes its unit id from the string resource and its width in dp from the
        // screen width.
        assertEquals(activity.getString(R.string.BannerId), ad.adUnitId)
        assertEquals((MainActivity.metrics.widthPixels / MainActivity.metrics.density).toInt(), ad.adSize.width)
        // No ad request exists until 500 ms of looper time have passed. After that, consent
        // reports NOT_REQUIRED.
        assertNull(ad.request)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(ad.request)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
            UserMessagingPlatform.getConsentInformation(activity).consentStatus)
    }
}
