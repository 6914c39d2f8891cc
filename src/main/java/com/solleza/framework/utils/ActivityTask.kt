/*
 * Defines the single entry point a task runs against an activity.
 */
package com.solleza.framework.utils

import com.solleza.framework.view.BaseActivity

interface ActivityTask {
    fun start(context: BaseActivity)
}
