/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.solleza.framework.utils

class Type
