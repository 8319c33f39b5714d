package com.syteza.ugame.util

object SignUtils {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Lower-case hex text of the bytes, two digits per byte; null (a failed encryption) gives "".
     */
    @JvmStatic
    fun getFormattedText(bytes: ByteArray?): String {
        if (bytes == null) {
            return ""
        }
        val buf = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            buf.append(HEX_DIGITS[(b.toInt() shr 4) and 0x0f])
            buf.append(HEX_DIGITS[b.toInt() and 0x0f])
        }
        return buf.toString()
    }
}
