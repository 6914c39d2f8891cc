/*
 * A builder for a RelativeLayout that adds nothing to ViewGroupBuilder.
 */
package com.solleza.framework.view.builders

import android.widget.RelativeLayout
import com.solleza.framework.events.ReceiverList

class RelativeLayoutBuilder(override val view: RelativeLayout, receivers: ReceiverList) : ViewGroupBuilder(view, receivers)
