package com.solleza.framework.view.builders

import android.content.Context
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import com.solleza.framework.events.ReceiverList

/**
 * A wrapper used to build and edit a table layout.
 */
class TableLayoutBuilder(override val view: TableLayout, receivers: ReceiverList)
    : ViewGroupBuilder(view, receivers) {

    /**
     * Interface used to convert blocks = {} to class instances.
     */
    interface Editor : ViewEditor<TableLayoutBuilder>

    companion object {

        /**
         * Create a new table layout from a scope, or block passed as a parameter.
         *
         * @param context The Android context need to build a view.
         * @param action Inline function used to define the view.
         *
         * @return A table layout.
         */
        fun create(context: Context,
                   receivers: ReceiverList,
                   action: TableLayoutBuilder.() -> Unit): View {
            val tableLayoutBuilder = TableLayoutBuilder(TableLayout(context), receivers)
            // The block edits this builder directly, so everything it adds ends up inside the
            // returned table.
            action(tableLayoutBuilder)
            return tableLayoutBuilder.view
        }
    }

    /**
     * Add a new row to the table.
     *
     * @param action Inline function that edit the row.
     */
    fun addRow(action: TableRowBuilder.() -> Unit) {
        // The row is attached to the table before the block runs, so cells added in the block go
        // into a row that is already part of the table. The same receivers are shared with the row
        // builder.
        val row = TableRow(view.context).also { view.addView(it) }
        action(TableRowBuilder(row, receivers))
    }

    /**
     * Change the specified column to be stretchable or not.
     *
     * @param index The column index starting from zero.
     * @param value True to make the specified columns stretchable
     */
    fun setColumnStretchable(index: Int, value: Boolean) {
        view.setColumnStretchable(index, value)
    }

    /**
     * Change the specified columns to be stretchable or not.
     *
     * @param from The first column to changed.
     * @param to The last column to changed.
     * @param value True to make the specified columns stretchable
     */
    fun setColumnsStretchable(from: Int, to: Int, value: Boolean) {
        // The range includes both ends, so from = 1, to = 3 changes columns 1, 2 and 3. If from is
        // greater than to, nothing changes.
        for (index in from..to) {
            setColumnStretchable(index, value)
        }
    }

    /**
     * Change if specified column must shrink to fit or not.
     *
     * @param index The column index starting from zero.
     * @param value True to make the specified column shrinkable.
     */
    fun setColumnShrinkable(index: Int, value: Boolean) {
        view.setColumnShrinkable(index, value)

    }

}
