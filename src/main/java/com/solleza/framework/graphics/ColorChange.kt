package com.solleza.framework.graphics

/**
 * Holds a colour to replace and its replacement.
 */
class ColorChange(var origin: Int, var replacement: Int)
