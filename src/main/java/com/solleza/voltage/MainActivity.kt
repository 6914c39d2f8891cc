/*
 * Builds the game's single screen: a black vertical column holding a title bar, an OpenGL surface
 * with text overlaid on it, and a banner ad footer. createLayout calls prepare before building any
 * views. prepare stores the activity in the companion, fills the shared metrics, starts ads and
 * the consent check, colours the system bars, and seeds Board's starting level from the saved
 * level. The companion's score, points and level values feed text views through addReceiver, and
 * each receiver lambda sets its label from the value it is given.
 */
package com.solleza.voltage

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.google.android.gms.ads.MobileAds
import com.solleza.framework.events.IntObservable
import com.solleza.framework.utils.IntOption
import com.solleza.framework.utils.Resources
import com.solleza.framework.view.BaseActivity
import com.solleza.framework.view.builders.LinearLayoutBuilder
import com.solleza.voltage.game.Board
import com.solleza.voltage.game.Consent

class MainActivity : BaseActivity() {

    companion object {
        /**
         * Assigned only in prepare, so reading it before createLayout has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainActivity
        val score: IntOption = IntOption("score", 0)
        val points: IntObservable = IntObservable(0)
        val level: IntOption = IntOption("level", 1)
        /**
         * A single shared instance: prepare fills it from the default display, and createFooter
         * later hands it to setBannerAutoSize.
         */
        val metrics = DisplayMetrics()
    }

    val board = Board()

    override fun createLayout(): View {

        // Runs first so metrics are filled before createFooter reads them, and
        // Board.stateLoadLevel is set before the surface gets the board as its renderer.
        prepare()

        return createFrameLayout {
            addLinearLayout {
                setSizeMatchParent()
                setBackgroundColorId(R.color.Black)
                setOrientationVertical()
                createHeader(this)
                createContent(this)
                createFooter(this)
            }
        }
    }

    private fun prepare() {
        instance = this

        windowManager.defaultDisplay.getMetrics(metrics)

        MobileAds.initialize(this) {}
        Consent.check()

        // statusBarColor and navigationBarColor need API 21. Below that the bars keep their
        // defaults, and the action bar is not hidden either, because that call sits inside the
        // same guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Resources.getColor(R.color.Black)
            window.navigationBarColor = Resources.getColor(R.color.Black)
            supportActionBar?.hide()
        }

        // Clamps the saved level to at least 1: a stored 0 or -3 becomes 1, while 7 stays 7.
        Board.stateLoadLevel = MainActivity.level.get().let { if (it < 1) 1 else it }
    }

    fun createHeader(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setPadding(5)
            setOrientationHorizontal()
            setGravityBottom()
            setBackgroundGradientVertical(R.color.Black, R.color.TitleTarget)
            addTextView {
                setTextSize(26)
                setLayoutWeight(1)
                setTextColorId(R.color.White)
                setFontId(R.font.nunito_bold)
                setText("High Voltage")
                setOnClickListener {}
            }
            addImageView {
                setSize(35)
                setDrawableId(R.drawable.help)
                // Each tap flips Board.stateAutoSolve and resets points to 0, whether auto-solve
                // is being turned on or off.
                setOnClickListener {
                    points.set(0)
                    Board.stateAutoSolve = !Board.stateAutoSolve
                }
            }
        }
    }

    fun createContent(target: LinearLayoutBuilder) {
        target.addFrameLayout {
            setLayoutWeight(1)
            addSurfaceView {
                setGLVersion2()
                setWidthMatchParent()
                // The same Board instance is both the GL renderer and the touch listener, so
                // drawing and input act on one shared object.
                setRenderer(board)
                setOnTouchListener(board)
            }
            addLinearLayout {
                setOrientationVertical()
                addLinearLayout {
                    setOrientationHorizontal()
                    setGravityTop()
                    setPadding(5, 0)
                    val statusTextSize = 18
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        setTextSize(statusTextSize)
                        setFontId(R.font.nunito_bold)
                        setIncludeFontPadding(false)
                        // Shows the bare number; the next label supplies the unit word.
                        addReceiver(points) {setText(it.toString())}
                    }
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        setTextSize(statusTextSize)
                        setFontId(R.font.nunito_bold)
                        setIncludeFontPadding(false)
                        setPadding(5, 0)
                        // The singular form is used only when the value is exactly 1, so 0 and 2
                        // both read "Points".
                        addReceiver(points) {setText(if (it == 1) "Point" else "Points")}
                    }
                    addFiller()
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        setTextSize(statusTextSize)
                        setFontId(R.font.nunito_bold)
                        setIncludeFontPadding(false)
                        setPadding(5, 0)
                        addReceiver(level) {
                            when {
                                // Values up to and including 100 read "Level"; anything higher
                                // reads "Game". For example, 100 shows "Level 100" and 101 shows
                                // "Game 101".
                                it <= 100 -> setText("Level")
                                else -> setText("Game")
                            }
                        }
                    }
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        setTextSize(statusTextSize)
                        setFontId(R.font.nunito_bold)
                        // Paired with the word chosen above, so both labels are driven by the same
                        // level value.
                        addReceiver(level) {
                            setText(it.toString())
                        }
                    }
                }
                addFiller()
                addLinearLayout {
                    setOrientationHorizontal()
                    setPadding(5, 0)
                    addFiller()
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        setTextSize(18)
                        setFontId(R.font.nunito_bold)
                        setIncludeFontPadding(false)
                        setPadding(5, 0)
                        setText("Score")
                    }
                    addTextView {
                        setTextColorId(R.color.DarkBlue)
                        // Set larger than the 18 used by the other status labels, so the score
                        // stands out.
                        setTextSize(34)
                        setFontId(R.font.nunito_bold)
                        addReceiver(score) {
                            setText(it.toString())
                        }
                    }
                }
            }
        }
    }

    fun createFooter(target: LinearLayoutBuilder) {
        target.addFrameLayout {
            // The footer has a fixed height of 60. The auto-sized banner is placed inside it and
            // does not change that height.
            setHeight(60)
            addAdView {
                setWidthMatchParent()
                setBannerAutoSize(metrics)
                setBannerId(R.string.BannerId)

                // Posts loadAd on the main looper 500 ms later, so it runs after this builder
                // block and createLayout have returned.
                Handler(Looper.getMainLooper()).postDelayed({loadAd()}, 500)
            }
        }
    }
}
