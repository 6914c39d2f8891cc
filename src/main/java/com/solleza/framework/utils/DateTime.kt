/*
 * Provides the current date shifted by a day offset, and encodes dates as yyyyMMdd integers.
 */
package com.solleza.framework.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTime {

    var deviation = 0

    fun getDateNumber(): Int {
        return getDateNumber(today())
    }

    fun getDateNumber(date: Date): Int {
        // An eight-digit year-month-day integer keeps chronological order, so later dates compare
        // as larger numbers.
        return SimpleDateFormat("yyyyMMdd").format(date).toInt()
    }

    /**
     * Current date shifted by [deviation] days.
     */
    fun today(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, deviation)
        return Date(cal.timeInMillis)
    }

}
