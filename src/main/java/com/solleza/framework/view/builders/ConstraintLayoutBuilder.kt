/*
 * Builder for a ConstraintLayout that adds only an Editor interface typed to this builder.
 */
package com.solleza.framework.view.builders

import androidx.constraintlayout.widget.ConstraintLayout
import com.solleza.framework.events.ReceiverList

class ConstraintLayoutBuilder(override val view: ConstraintLayout, receivers: ReceiverList) : ViewGroupBuilder(view, receivers) {
    interface Editor : ViewEditor<ConstraintLayoutBuilder>
}
