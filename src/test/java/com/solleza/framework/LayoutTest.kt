/*
 * Robolectric tests of the view-builder DSL that read back the real Android views and drawables.
 * Each child is added to its parent before its block runs, and sizes and padding are converted
 * from dp. The tests also cover scroll views and tables, EditText forwarding its text and IME
 * actions, a ViewSwitcher keeping two pages, and a state list picking a gradient by state.
 */
package com.solleza.framework

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView
import com.solleza.framework.events.IntObservable
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.utils.Resources
import com.solleza.framework.view.builders.FrameLayoutBuilder
import com.solleza.framework.view.builders.HorizontalScrollViewBuilder
import com.solleza.framework.view.builders.ScrollViewBuilder
import com.solleza.framework.view.builders.StateListDrawableBuilder
import com.solleza.framework.view.builders.TableLayoutBuilder
import com.solleza.framework.view.builders.ViewBuilder
import com.solleza.framework.view.builders.ViewSwitcherBuilder
import com.solleza.voltage.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Layouts, pages and drawables built through the framework's builders, at 2 px per dp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class LayoutTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Never registered in these tests, so receivers added to it are held but not attached.
     */
    private val receivers = ReceiverList()

    @Test
    fun layoutDslAttachesEachChildBeforeItsBlockAndSizesInDp() {
        var parent: ViewParent? = null
        var clicks = 0
        val root = FrameLayoutBuilder.create(context, receivers) {
            addLinearLayout {
                // This is read inside the row's block, so a non-null parent shows the row was
                // attached before its block ran.
                parent = view.parent
                setOrientationHorizontal()
                // At 2 px per dp, horizontal 4 and vertical 2 become 8 px on the left and right
                // and 4 px on the top and bottom.
                setPadding(4, 2)
                addTextView {
                    setUnderlinedText("Go")
                    // Size 20 reads back as 40 px of text size at xhdpi.
                    setTextSize(20)
                    setOnClickListener { clicks++ }
                }
                // The filler is a child with weight 1, so it takes the row's spare width.
                addFiller()
                addImageView {
                    setSize(10)
                    setDrawableId(R.drawable.help)
                }
                addVerticalLine(3, R.color.Red)
            }
        } as FrameLayout
        val row = root.getChildAt(0) as LinearLayout
        val (text, filler, image, line) = (0 until 4).map { row.getChildAt(it) }

        assertSame(root, parent)
        assertEquals(listOf(8, 4, 8, 4), listOf(row.paddingLeft, row.paddingTop, row.paddingRight, row.paddingBottom))
        text as TextView
        assertEquals(40f, text.textSize)
        assertEquals(1, (text.text as Spanned).getSpans(0, 2, UnderlineSpan::class.java).size)
        text.performClick()
        assertEquals(1, clicks)
        assertEquals(1f, (filler.layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(20, image.layoutParams.width)
        assertTrue((image as ImageView).drawable != null)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, line.layoutParams.height)
        assertEquals(6, line.layoutParams.width)
        assertEquals(Resources.getColor(R.color.Red), (line.background as ColorDrawable).color)

        // A new builder wraps the existing root, and clear removes the root's children.
        FrameLayoutBuilder(root, receivers).clear()
        assertEquals(0, root.childCount)
    }

    @Test
    fun scrollViewsAndTablesTakeTheirChildrenAndStretchAnInclusiveColumnRange() {
        // addView(5) adds a child 5 dp tall, which is 10 px here.
        val scroll = ScrollViewBuilder.create(context, receivers) { setFillViewPort(); addView(5) } as ScrollView
        assertTrue(scroll.isFillViewport)
        assertEquals(10, scroll.getChildAt(0).layoutParams.height)
        val across = HorizontalScrollViewBuilder.create(context, receivers) { setFillViewPort() } as HorizontalScrollView
        assertTrue(across.isFillViewport)

        val table = TableLayoutBuilder.create(context, receivers) {
            addRow { addTextView { setText("a") } }
            // An empty row still counts as a child of the table.
            addRow { }
            // Both ends of the range are included, so columns 1 to 3 stretch while 0 and 4 do not.
            setColumnsStretchable(1, 3, true)
        } as TableLayout
        assertEquals(2, table.childCount)
        assertEquals(listOf(false, true, true, true, false), (0..4).map { table.isColumnStretchable(it) })
    }

    @Test
    fun editTextHandsOnItsTextAndImeActionsWithinItsMaximumLength() {
        lateinit var edit: EditText
        val texts = mutableListOf<String>()
        val actions = mutableListOf<Int>()
        FrameLayoutBuilder.create(context, receivers) {
            addEditText {
                edit = view
                // The 3-character limit cuts "12345" to "123" before the text listener sees it.
                setMaxLength(3)
                addTextChangedListener { texts += it }
                setOnEditorActionListener { actions += it }
            }
        }
        edit.setText("12345")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("123", texts.last())
        assertEquals(listOf(EditorInfo.IME_ACTION_DONE), actions)
    }

    @Test
    fun viewSwitcherEditsEachPageOnceKeepsTwoPagesAndClearsTheOldIds() {
        lateinit var switcher: ViewSwitcherBuilder
        FrameLayoutBuilder.create(context, receivers) { addViewSwitcher { switcher = this } }
        var edits = 0
        // The switcher must run an editor only once, even when it is added twice; edits counts the
        // runs.
        val first = object : ViewSwitcherBuilder.Editor {
            override fun edit(target: ViewSwitcherBuilder) {
                edits++
                target.addFrameLayout { addTextView { view.id = 7; addReceiver(IntObservable(0)) {} } }
            }
        }
        switcher.setAnimationFade()
        switcher.add(first)
        switcher.add(first)
        assertEquals(1, edits)
        // A fade is set, yet the first page is shown with no in-animation.
        assertNull(switcher.view.inAnimation)
        // The receiver added inside the page goes to childReceivers, not to receivers itself.
        assertEquals(1, switcher.childReceivers.members.size)

        // After two more pages the switcher holds two children. The older page kept has its
        // child's id reset to 0, and childReceivers is emptied. childReceivers stays a member of
        // receivers.
        switcher.addFrameLayout { addTextView { view.id = 8 } }
        switcher.addFrameLayout { addTextView { view.id = 9 } }
        assertEquals(2, switcher.view.childCount)
        assertEquals(0, (switcher.view.getChildAt(0) as ViewGroup).getChildAt(0).id)
        assertEquals(9, (switcher.view.getChildAt(1) as ViewGroup).getChildAt(0).id)
        assertEquals(0, switcher.childReceivers.members.size)
        assertTrue(switcher.childReceivers in receivers.members)
    }

    @Test
    fun stateListShowsThePressedGradientOnlyWhenPressed() {
        val drawable = StateListDrawable()
        StateListDrawableBuilder(ViewBuilder(View(context), receivers), drawable).apply {
            // setCornerRadii(2, 5) becomes 4 px for the first four floats (the top-left and
            // top-right corners) and 10 px for the last four (the bottom corners).
            addStatePressedGradient { setColorId(R.color.Red); setCornerRadii(2, 5) }
            // The wildcard state is added after the pressed state, so it is used only when the
            // pressed state does not match.
            addStateWildcardGradient { setColorId(R.color.Blue); setStroke(1, Color.BLACK) }
        }
        drawable.state = intArrayOf(android.R.attr.state_pressed)
        val pressed = drawable.current as GradientDrawable
        assertEquals(Resources.getColor(R.color.Red), pressed.color!!.defaultColor)
        assertArrayEquals(floatArrayOf(4f, 4f, 4f, 4f, 10f, 10f, 10f, 10f), pressed.cornerRadii, 0f)

        // With no state the wildcard applies, and its gradient is a separate drawable.
        drawable.state = intArrayOf()
        assertEquals(Resources.getColor(R.color.Blue), (drawable.current as GradientDrawable).color!!.defaultColor)
        assertFalse(drawable.current === pressed)
    }
}
