/*
 * Holds the editable fields of one call entry: an id, a type, a title, two nullable paths, two
 * integer resource values and a selection flag. Nothing here is derived or validated. Each getter
 * returns its backing field and each setter stores the given value as is. The object is plain
 * mutable state that callers can fill and read in any order.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class EditCallBean {
    /**
     * Defaults to 0 until assigned; no range or uniqueness is enforced here.
     */
    var id = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    /**
     * Integer type code, 0 by default; the value is not checked against any set of allowed codes.
     */
    var type = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    /**
     * Null until set, so readers must handle a missing title.
     */
    var title: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    /**
     * Nullable path string, stored as given with no check that it exists or is well formed.
     */
    var acceptPath: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    /**
     * Same contract as acceptPath: nullable and stored unchecked.
     */
    var rejectPath: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    /**
     * Integer resource value, 0 until set; a 0 is returned as is rather than replaced by a
     * fallback.
     */
    var acceptRes = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    /**
     * Mirrors acceptRes for the reject side and is also 0 by default.
     */
    var rejectRes = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Selection flag, false for a new instance.
     */
    var isSelect = false
        get() {
            for (i in 0..9) {

            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
}
