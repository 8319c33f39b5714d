/*
 * Default interface methods that turn a styled attribute at a given index into text, choosing how
 * to read it by its TypedValue type: a reference is loaded from the context's resources, an inline
 * string is read directly, an unset value gives null, and any other type throws AssertionError.
 */
package com.syteza.ugame.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

/*
 * Parsing string attributes from a resources file,
 * which can be both string and string array.
 * */
interface OptionAttrsParser {
    /*
    * Parsing string attributes
    * */
    fun getText(context: Context, typedArray: TypedArray, index: Int): String? {
        return when (val type = typedArray.getType(index)) {
            TypedValue.TYPE_REFERENCE -> {
                // A reference whose id reads back as -1 yields null instead of a resource lookup.
                val id = typedArray.getResourceId(index, -1).takeIf { it != -1 }
                id?.let { context.resources.getString(it) }
            }
            TypedValue.TYPE_STRING -> typedArray.getString(index)
            TypedValue.TYPE_NULL -> null
            else -> throw AssertionError("unresolved type: $type")
        }
    }

    /*
    * Parsing string array attributes
    * */
    fun getTextArray(context: Context, typedArray: TypedArray, index: Int): Array<String>? {
        return when (val type = typedArray.getType(index)) {
            // Arrays come only from a resource reference, so an inline string value falls to the
            // else branch and throws.
            TypedValue.TYPE_REFERENCE -> {
                val id = typedArray.getResourceId(index, -1).takeIf { it != -1 }
                id?.let { context.resources.getStringArray(it) }
            }
            TypedValue.TYPE_NULL -> null
            else -> throw AssertionError("unresolved type: $type")
        }
    }
}
