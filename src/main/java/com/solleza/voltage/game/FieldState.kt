package com.solleza.voltage.game

/**
 * t indexes FieldTemplate.values; r true means angle 180.
 */
class FieldState {
    //template
    var t = 0

    //solution
    var s = false

    //rotated
    var r = false
}
