/*
 * Holds text helpers: a reversible byte masking with a repeating key, and formatting of a second
 * count as hours, minutes and seconds.
 */
package com.solleza.framework.utils

import kotlin.experimental.xor

object Text {

    /**
     * XORs the data in place with a repeating fixed key.
     */
    fun masc(data: ByteArray) : ByteArray {
        val k1 = "mdu7chdnwl9adknaswnwdicyöwebvnmf".toByteArray(Charsets.UTF_8)
        var i = 0
        // The key index wraps to zero at the key length, so longer inputs reuse the key from its
        // start; applying masc twice restores the original bytes.
        for (index in data.indices) {
            val k = k1[i]
            data[index] = data[index] xor k
            i++
            if (i == k1.size)
                i = 0
        }
        return data
    }

    fun getFormattedDuration(duration: Int): String {
        // Example: 3725 seconds gives 1 hour, 125 / 60 = 2 minutes and 5 seconds, formatted as
        // 01:02:05; hours are not capped at 24.
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
