/*
 * Reads CPU, GPU and thermal values from sysfs. readFrontTemp and readBackTemp call
 * readTemperature, whose zone index comes from UserSharedpref or, when nothing is stored, from a
 * scan in getAndWriteTempIndex that stores the index it finds. Numeric reads go through
 * readPropertyNum, which parses trimmed ASCII text as an Int and returns 0 when the file is
 * missing. Frequencies are divided by 1,000,000.
 */
package com.syteza.ugame.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.syteza.ugame.data.sp.UserSharedpref
import java.io.File
import java.io.FileNotFoundException
import java.nio.charset.Charset
import okio.buffer
import okio.source

private const val TAG = ""
private val ASCII_CHARSET = Charset.forName("ASCII")

var FRONT_TEMP = "front_temp"
    private set
var BACK_TEMP = "back_temp"
    private set

fun cpuIndexRange(): IntRange {
    // Only names made of "cpu" plus one digit match, so cpu10 and higher are not counted. Eight
    // matches give 0..7.
    val cpuCount = File("/sys/devices/system/cpu/")
        .listFiles { file: File, s: String -> s.matches(Regex("cpu[0-9]")) }
        .size
    return 0 until cpuCount
}

private fun readTemperature(tempString: String, context: Context): Int {
    val tempIndex = getTempIndex(tempString, context)
    // If no zone matched, the index is "0" and thermal_zone0 is read.
    return readPropertyNum(File("/sys/class/thermal/thermal_zone$tempIndex/temp"))
}

private fun getTempIndex(tempString: String, context: Context): String {
    if (tempString == FRONT_TEMP) {
        val s = UserSharedpref.getInstance().getFrontTempIndex()
        if (!TextUtils.isEmpty(s)) {
            return s!!
        }
    } else if (tempString == BACK_TEMP) {
        val s = UserSharedpref.getInstance().getBackTempIndex()
        if (!TextUtils.isEmpty(s)) {
            return s!!
        }
    }
    // Reached when the stored index is empty, or when tempString is neither constant.
    return getAndWriteTempIndex(tempString, context)
}

/** Finds the thermal zone whose type equals [tempString], stores its index and returns it ("0" if none). */
fun getAndWriteTempIndex(tempString: String, context: Context): String {
    val filesArray = File("/sys/class/thermal")
        .listFiles { dir, name ->
            name.matches(Regex("thermal_zone[0-9]\\d*"))
        }
    filesArray.forEach {
        val files = it.listFiles() { dir, name ->
            name == "type"
        }
        // The zone's type file holds its name, which is compared with tempString.
        val file = files[0]
        if (tempString == readString(file)) {
            // For example, ".../thermal_zone12/type" becomes "12/type" and then "12".
            val index = file.path.substringAfterLast("thermal_zone", "0")
                .substringBeforeLast('/', "0")
            if (tempString == FRONT_TEMP) {
                UserSharedpref.getInstance().setFrontTempIndex(index)
            } else {
                UserSharedpref.getInstance().setBackTempIndex(index)
            }
            return index
        }
    }
    // A missing match is not stored, so the next call scans again.
    return "0"
}


fun readFrontTemp(context: Context): Int {
    return readTemperature(FRONT_TEMP, context)
}

fun readBackTemp(context: Context): Int {
    return readTemperature(BACK_TEMP, context)
}

fun cpuGHzCur(cpuIndex: Int): Double {
    // For example, 1800000 read from the file gives 1.8.
    return readPropertyNum(File("/sys/devices/system/cpu/cpu$cpuIndex/cpufreq/scaling_cur_freq")) / 1000000.0
}

fun cpuGHzMax(cpuIndex: Int): Double {
    return readPropertyNum(File("/sys/devices/system/cpu/cpu$cpuIndex/cpufreq/cpuinfo_max_freq")) / 1000000.0
}

fun gpuFreq(): Double {
    return readPropertyNum(File("/sys/class/kgsl/kgsl-3d0/devfreq/cur_freq")) / 1000000.0
}

fun gpuFreqMax(): Double {
    return readPropertyNum(File("/sys/class/kgsl/kgsl-3d0/devfreq/max_freq")) / 1000000.0
}

private fun readPropertyNum(file: File): Int {
    return try {
        // Only FileNotFoundException is caught. Content that is not an integer throws
        // NumberFormatException to the caller.
        file.source().buffer().use { it.readString(ASCII_CHARSET).trim().toInt() }
    } catch (error: FileNotFoundException) {
        Log.w(TAG, "read xpu file error", error)
        0
    }
}

private fun readString(file: File): String {
    // Any I/O error reaches the caller.
    return file.source().buffer().use { it.readString(ASCII_CHARSET).trim() }
}

/**
 * The status is written as decimal text. A FileNotFoundException is logged, not thrown.
 */
fun writeOverClock(status: Int) {
    try {
        writeFile(File(""), status.toString())
    } catch (error: FileNotFoundException) {
        Log.e(TAG, "writeOverClock file error", error)
    }
}

private fun writeFile(file: File, text: String) {
    file.writeText(text)
}
