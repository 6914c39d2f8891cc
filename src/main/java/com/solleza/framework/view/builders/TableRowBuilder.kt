package com.solleza.framework.view.builders

import android.widget.TableRow
import com.solleza.framework.events.ReceiverList

/**
 * A wrapper used to build and edit table rows.
 */
class TableRowBuilder(override val view: TableRow, receivers: ReceiverList)
    : ViewGroupBuilder(view, receivers)
