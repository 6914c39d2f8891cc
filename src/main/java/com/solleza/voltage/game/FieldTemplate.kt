/*
 * Enumerates, once at class load, every ordered combination of two or three mutually
 * non-overlapping path templates. Each combination gets a running counter value as its template
 * index, and that index is what FieldState.t later looks up in values. shuffleValues and
 * getShufflePaths return shuffled copies, so random searches leave the stored order untouched.
 */
package com.solleza.voltage.game

import java.util.ArrayList

class FieldTemplate(val template: Int, val paths: List<PathTemplate>) {
    companion object {
        var counter = 0
        /**
         * Companion properties initialize in declaration order, so counter is already 0 when
         * createValues starts numbering templates.
         */
        val values = createValues()
        val empty = FieldTemplate(0, listOf())

        val shuffleValues: List<FieldTemplate>
            get() {
                var list: MutableList<FieldTemplate> = ArrayList()
                list.addAll(values)
                list.shuffle()
                return list
            }

        private fun createValues(): List<FieldTemplate> {
            var list: MutableList<FieldTemplate> = ArrayList()
            PathTemplate.values.forEach { path1 ->
                extendValues(list, path1)
            }
            return list
        }

        /**
         * Each non-overlapping path2 paired with path1 is added and then immediately followed by
         * all of its three-path extensions, so entries sharing a pair sit next to each other.
         */
        private fun extendValues(fields: MutableList<FieldTemplate>, path1: PathTemplate) {
            PathTemplate.values.forEach { path2 ->
                if (!path2.overlap(path1)) {
                    fields.add(FieldTemplate(counter, listOf(path2, path1)))
                    counter++
                    extendValues(fields, path2, path1)
                }
            }
        }

        /**
         * A third path is added only if it overlaps neither of the other two, and such triples
         * take the next counter values.
         */
        private fun extendValues(fields: MutableList<FieldTemplate>, path1: PathTemplate, path2: PathTemplate) {
            PathTemplate.values.forEach { path3 ->
                if (!path3.overlap(path1) && !path3.overlap(path2)) {
                    fields.add(FieldTemplate(counter, listOf(path3, path1, path2)))
                    counter++
                }
            }
        }
    }

    fun containsPort(port: Int): Boolean {
        paths.forEach { path ->
            if (path.ports.contains(port)) return true
        }
        return false
    }

    /**
     * Copies the list before shuffling it, so the template's own paths keep their order.
     */
    fun getShufflePaths(): List<PathTemplate> {
        var list: MutableList<PathTemplate> = ArrayList()
        list.addAll(paths)
        list.shuffle()
        return list
    }
}
