/*
 * Formats floats to one or two decimals, turns byte counts into scaled size figures and maps
 * package names to raw names. Both formatSize overloads end in the Long version, which divides by
 * the largest unit the value reaches and formats the result with two decimals. getRawName checks
 * the fixed map first and builds a name only when the map gives nothing.
 */
package com.syteza.ugame.util

import java.text.DecimalFormat
import java.util.Locale

object StringFormat {
    private var KB: Float = 1024F
    private var MB = 1024F * 1024F
    private var GB = MB * 1024f

    /**
     * DecimalFormat rounds HALF_EVEN by default and uses the default locale's decimal separator,
     * so the output may contain a comma.
     */
    private val mFormat1 = DecimalFormat("0.0")
    private val mFormat2 = DecimalFormat("0.00")

    fun format1(value: Float): String {
        return mFormat1.format(value)
    }

    fun format2(value: Float): String {
        return mFormat2.format(value)
    }

    fun formatTemp(value: Float): String {
        return formatTemp(format1(value))
    }

    fun formatTemp(value: String): String {
        return "$value"
    }

    fun formatSize(value: String): String {
        // If the text is not a valid Long, the input comes back unchanged, e.g. "abc" gives "abc".
        return try {
            formatSize(value.toLong())
        } catch (ex: Exception) {
            value
        }
    }

    fun formatSize(value: Long): String {
        // Zero or negative sizes give an empty string.
        if (value <= 0) return ""

        val v = value.toFloat()
        // For example, 1572864 is at least MB (1048576) but below GB, so it gives 1.5 and then
        // "1.50". Values below MB use KB, so 512 gives "0.50".
        return if (v >= GB) {
            format2(v / GB).toString() + ""
        } else if (v >= MB) {
            format2(v / MB).toString() + ""
        } else format2(v / KB).toString() + ""
    }

    private val rawNameMap = HashMap<String, String>().apply {
        put("com.netease.moba.lenovo", "com_netease_moba")
        put("com.netease.moba", "com_netease_moba")
        put("",
            "")
        put("",
            "")
        put("",
            "")
    }

    /** Returns the mapped raw name, or the package name lowercased with dots replaced by underscores. */
    fun getRawName(pkgName: String): String? {
        val name = rawNameMap[pkgName]
        // An empty mapped value also falls back, e.g. "Com.Foo.Bar" gives "com_foo_bar".
        return if (name == null || name.isEmpty()) pkgName.lowercase(Locale.getDefault())
            .replace('.', '_') else name
    }
}
