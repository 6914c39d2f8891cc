/*
 * Adds EditText setup to the text view builder: listeners that pass the current text or the editor
 * action id to plain lambdas, the input type and a length limit. Each method acts directly on the
 * wrapped view when it is called.
 */
package com.solleza.framework.view.builders

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.solleza.framework.events.ReceiverList

class EditTextBuilder(override val view: EditText, receivers: ReceiverList) : TextViewBuilder(view, receivers) {

    fun addTextChangedListener(action: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads the view's text rather than s, so action gets the whole current content as
                // a non-null String after every change.
                action(view.text.toString())
            }
        })
    }


    fun setOnEditorActionListener(action: (Int) -> Unit) {
        view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event == null) {
                    // if triggered by an IME event, event will be null.
                    action(actionId)
                } else if (event.action == KeyEvent.ACTION_DOWN) {
                    // if triggered by a keyboard event, only the key-down event is passed on
                    action(actionId)
                }
                // the event is not consumed
                return false
            }
        })
    }

    fun setInputType(value: Int) {
        // value takes android.text.InputType flags.
        view.inputType = value
    }

    fun setMaxLength(count: Int) {
        // Replaces any filters already set on the view, so after this call the length limit is the
        // only filter; count is the maximum number of characters.
        view.filters = arrayOf(InputFilter.LengthFilter(count))
    }
    interface Editor : ViewEditor<EditTextBuilder>
}
