package com.solleza.framework.view.builders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.solleza.framework.events.Observable
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.events.StringObservable
import com.solleza.framework.utils.Resources

/**
 * A wrapper used to build or edit text views.
 */
open class TextViewBuilder(override val view: TextView, receivers: ReceiverList)
    : ViewBuilder(view, receivers) {

    /**
     * Interface used to convert blocks = {} to class instances.
     */
    interface Editor : ViewEditor<TextViewBuilder>

    /**
     * Defines the text values to use bottom right aligned.
     */
    fun setGravityBottomRight() {
        /**
         * The vertical and horizontal gravity flags are combined with a bitwise or. Assigning a
         * single flag replaces any earlier combination.
         */
        view.gravity = Gravity.BOTTOM or Gravity.RIGHT
    }

    /**
     * Defines the text values to use center aligned.
     */
    fun setGravityCenter() {
        view.gravity = Gravity.CENTER
    }

    /**
     * Defines the text values to use top aligned.
     */
    fun setGravityTop() {
        view.gravity = Gravity.TOP
    }

    /**
     * Defines the text value to use bottom and center horizontal aligned.
     */
    fun setGravityBottomCenter() {
        view.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    /**
     * Defines the text value to use left aligned
     */
    fun setGravityLeft() {
        view.gravity = Gravity.LEFT
    }

    /**
     * Defines the text value to use rigth aligned.
     */
    fun setGravityRight() {
        view.gravity = Gravity.RIGHT
    }

    /**
     * Defines the text value to use right and center vertical aligned.
     */
    fun setGravityRightCenter() {
        view.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
    }

    /**
     * Define the font to used based on the font id. This method calls
     * {@link #setFontId(int fontId, boolean checkFont)} with {@code true}.
     *
     * @param fontId The id of the font to be applied.
     */
    fun setFontId(fontId: Int) {
        setFontId(fontId, true)
    }

    /**
     * Defines the font to used based on the font id.
     *
     * @param fontId The id of the font to be applied.
     * @param checkFont Not used.
     */
    fun setFontId(fontId: Int, checkFont: Boolean) {
        view.typeface = Resources.getFont(fontId)
    }

    /**
     * Define the font as bold sans serif.
     */
    fun setTypeFaceSansSerifBold() {
        view.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }

    /**
     * Define if the text must draw the centering your text in the height of the line.
     *
     * @param value Enable or disable include the font padding.
     */
    fun setIncludeFontPadding(value: Boolean) {
        view.includeFontPadding = value
    }

    /**
     * Defines the maximum number of lines to be shown in this view.
     *
     * @param value Number of lines.
     */
    fun setMaxLines(value: Int) {
        view.maxLines = value
    }

    /**
     * Change the current font style to be bold.
     */
    fun setTypefaceBold() {
        // Keeps the current font family and asks for its bold style. If the font has no bold face,
        // the platform draws a synthetic bold.
        view.setTypeface(view.typeface, Typeface.BOLD)
    }

    /**
     * Change the text value.
     *
     * @param value The new value to be displayed.
     */
    fun setText(value: String) {
        view.text = value
    }

    /**
     * Change the text value observing the source changes.
     *
     * @param source The object that holds the text value, and implements Notifier.
     */
    fun setText(source: StringObservable) {
        // Every value the source sends replaces the whole text.
        addReceiver(source) { setText(it) }
    }

    /**
     * Change the text value to be displayed with an underline.
     *
     * @param value The new value to be displayed.
     */
    fun setUnderlinedText(value: String) {
        val content = SpannableString(value)
        // The span covers the whole string, from 0 to its length. An empty string gets a
        // zero-length span and shows nothing.
        content.setSpan(UnderlineSpan(), 0, value.length, 0)
        view.text = content
    }

    /**
     * Do that autosize text view.
     */
    fun setTextAutosize() {
        // The size goes from 8 sp to 200 sp in 2 sp steps, which gives 97 candidate sizes (8, 10,
        // ..., 200).
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                8 /* min size */,
                200 /* max size */,
                2 /* step */,
                TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * Do the text underlined.
     *
     * @param text The text to be underlined.
     */
    fun setTextUnderlined(text: String) {
        val spannable = SpannableString(text)
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        view.text = spannable
    }

    /**
     * Defines the value using a string res id.
     *
     * @param resourceId The res id to use.
     */
    fun setTextId(resourceId: Int) {
        view.text = Resources.getString(resourceId)
    }

    /**
     * Change the value of the text color.
     *
     * @param value The color value handled as an Int, using Android {@link Color} class.
     */
    fun setTextColor(value: Int) {
        view.setTextColor(value)
    }

    /**
     * Changes the color using a color res id.
     *
     * @param resourceId The id of the color to apply.
     */
    fun setTextColorId(resourceId: Int) {
        val color = Resources.getColor(resourceId)
        view.setTextColor(color)
    }

    /**
     * Changes the color using a color res id.
     *
     * @param source The color value that implements Observable.
     */
    fun setTextColorId(source: Observable<Int>) {
        // The source holds color resource ids, not color values. Each id is resolved when it
        // arrives.
        addReceiver(source) { setTextColorId(it) }
    }

    /**
     * Change the text size value.
     *
     * @param value The value of text size in scaled density pixels.
     */
    fun setTextSize(value: Int) {
        // Sizes in sp follow the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP , value.toFloat())
    }

    /**
     * Change the text size value.
     *
     * @param value The value of text size in ux.
     */
    fun setTextSizeUx(value: Int) {
        // The value is multiplied by ViewBuilder.units and applied as raw pixels. For example, 12
        // with units of 2.5 gives 30 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX , value * ViewBuilder.units)
    }

    /**
     * Change the text size value.
     *
     * @param value The value of text size in px.
     */
    fun setTextSizePX(value: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX , value.toFloat())
    }

    /**
     * Changes the text size using an integer res id.
     *
     * @param resourceId The id of the text size to apply.
     */
    fun setTextSizeId(resourceId: Int) {
        // The integer resource is read as an sp size, not as a dimension resource.
        setTextSize(Resources.getInteger(resourceId))
    }

    /**
     * Set the text single line.
     */
    fun setSingleLine() {
        view.setSingleLine(true)
    }
}
