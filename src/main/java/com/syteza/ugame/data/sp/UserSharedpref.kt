/*
 * Keeps user settings in a private SharedPreferences file. Package white and black lists are
 * stored as "#"-joined strings. The hall sort order is stored as "pkg#num," pairs, along with a
 * separately stored maximum sort number. There are also on/off flags, each with its own default.
 * Every setter puts its value into one shared editor and then calls apply(). Callers reach the
 * class either through injection or through getInstance(). Both paths read and write the same
 * named file.
 */
package com.syteza.ugame.data.sp

import android.content.Context
import android.content.SharedPreferences
import com.syteza.ugame.App
import com.syteza.ugame.util.isROWVersion
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSharedpref @Inject constructor() {
    private val mSp: SharedPreferences = App.mInstance.getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
    /**
     * This single editor serves every setter, so each apply() also commits any value another
     * setter has put but not yet applied.
     */
    private val mEditor = mSp.edit()

    companion object {
        private const val USER_SP_NAME = "user_shared_pref"
        private const val WHITE_LIST_KEY = "user_white_list"
        private const val BLACK_LIST_KEY = "user_black_list"
        private const val FRONT_TEMP_INDEX_KEY = "front_temp_index"
        private const val BACK_TEMP_INDEX_KEY = "back_temp_index"
        private const val MAX_SORT_NUM_KEY = "user_max_sort_num"
        private const val SORT_HALL_LIST_KEY = "user_hall_list_sort"
        private const val RECOMMEND_SWITCH_KEY = "recommend_switch"
        private const val CTA_AGREE = "cta_agree"
        private const val SHORTCUT_SHOWN = "shortcut_shown"
        private const val VIP_NOTICE = "vip_notice"
        private const val SETTING_NOTICE = "setting_notice"
        private const val DOWNLOAD_DIALOG_ENABLE = "download_dialog_enable"
        private const val PRELOAD_ENABLE = "preload_enable"
        private const val MKEY_AGREE = "mkey_agree"
        private const val PKG_SEPARATOR = "#"
        private const val PKG_SEPARATOR_2 = ","

        private var mInstance: UserSharedpref? = null

        // This creates its own instance on first call, apart from any instance made by injection;
        // both use the same preferences name.
        fun getInstance(): UserSharedpref {
            if (mInstance == null) {
                synchronized(UserSharedpref::class.java) {
                    if (mInstance == null) {
                        mInstance = UserSharedpref()
                    }
                }
            }
            return mInstance!!
        }
    }


    /**
     * A null from getString is mapped to "" so callers always get a non-null string.
     */
    private fun getWhiteListStr(): String = mSp.getString(WHITE_LIST_KEY, "") ?: ""
    /**
     * Duplicates are not checked: adding "a" then "b" stores "a#b", and adding "a" again stores
     * "a#b#a".
     */
    fun addWhiteList(pkgName: String) {
        val whiteList = StringBuilder(getWhiteListStr())
        if (whiteList.isEmpty()) {
            whiteList.append(pkgName)
        } else {
            whiteList.append(PKG_SEPARATOR).append(pkgName)
        }
        mEditor.putString(WHITE_LIST_KEY, whiteList.toString())
        mEditor.apply()
    }
    fun getWhiteList() : List<String> {
        val whiteStr = getWhiteListStr()
        // An empty string returns an empty list, where split would instead give a list holding one
        // empty string.
        return if (whiteStr.isEmpty()) {
            ArrayList()
        } else {
            whiteStr.split(PKG_SEPARATOR)
        }
    }
    /**
     * The list is rebuilt from the entries that differ from pkgName, so every copy is dropped:
     * removing "a" from "a#b#a" leaves "b".
     */
    fun removeWhiteList(pkgName: String) {
        val list = getWhiteList()
        val sb = StringBuilder()
        var delFlag = false
        list.forEach {
            if (it == pkgName) {
                delFlag = true
            } else {
                if (sb.isNotEmpty()) {
                    sb.append(PKG_SEPARATOR)
                }
                sb.append(it)
            }
        }
        // Nothing is written when no entry matched.
        if (delFlag) {
            mEditor.putString(WHITE_LIST_KEY, sb.toString())
            mEditor.apply()
        }


    }



    private fun getBlackListStr(): String {
        return mSp.getString(BLACK_LIST_KEY, "") ?: ""
    }
    /**
     * Uses the same "#" format as the white list, under its own key.
     */
    fun addBlackList(pkgName: String) {
        val blackList = StringBuilder(getBlackListStr())
        if (blackList.isEmpty()) {
            blackList.append(pkgName)
        } else {
            blackList.append(PKG_SEPARATOR).append(pkgName)
        }
        mEditor.putString(BLACK_LIST_KEY, blackList.toString())
        mEditor.apply()
    }
    fun getBlackList() : List<String> {
        val blackStr = getBlackListStr()
        return if (blackStr.isEmpty()) {
            ArrayList()
        } else {
            blackStr.split(PKG_SEPARATOR)
        }
    }
    /**
     * Works like removeWhiteList but on the black list key.
     */
    fun removeBlackList(pkgName:String){
        val list = getBlackList()
        val sb = StringBuilder()
        var delFlag = false
        list.forEach {
            if (it == pkgName) {
                delFlag = true
            } else {
                if (sb.isNotEmpty()) {
                    sb.append(PKG_SEPARATOR)
                }
                sb.append(it)
            }
        }
        if (delFlag) {
            mEditor.putString(BLACK_LIST_KEY, sb.toString())
            mEditor.apply()
        }
    }


    /**
     * 大厅数据排序
     */

    fun setFrontTempIndex(str: String) {
        mEditor.putString(FRONT_TEMP_INDEX_KEY, str)
        mEditor.apply()
    }
    fun getFrontTempIndex(): String? {
        return mSp.getString(FRONT_TEMP_INDEX_KEY, "")
    }
    fun setBackTempIndex(str: String){
        mEditor.putString(BACK_TEMP_INDEX_KEY, str)
        mEditor.apply()
    }

    fun getBackTempIndex():String? {
        return mSp.getString(BACK_TEMP_INDEX_KEY, "")
    }

    fun setMaxSortNum(num: Int) {
        mEditor.putInt(MAX_SORT_NUM_KEY, num)
        mEditor.apply()
    }

    /**
     * Returns 0 when no maximum has been stored.
     */
    fun getMaxSortNum(): Int {
        return mSp.getInt(MAX_SORT_NUM_KEY, 0)
    }

    private fun getSortList() : String? {
        return mSp.getString(SORT_HALL_LIST_KEY, "")
    }
    private fun setSortList(listString: String) {
        mEditor.putString(SORT_HALL_LIST_KEY, listString)
        mEditor.apply()
    }
    /**
     * This replaces the whole stored list. Every pair is followed by a comma: {a=3, b=5} gives
     * "a#3,b#5," in HashMap order, and the max becomes 5. An empty map stores "" and a max of 0.
     */
    fun setSortList(map: HashMap<String, Int>) {
        //pkg#sort_num,pkg#sort_num...
        val listStrSb = StringBuilder()
        var maxNum = 0
        for (entry in map.entries) {
            val k = entry.key
            val v = entry.value
            listStrSb.append(k).append(PKG_SEPARATOR).append(v).append(PKG_SEPARATOR_2)
            if (maxNum < v) {
                maxNum = v
            }
        }
        val listStr = listStrSb.toString()
        setSortList(listStr)
        setMaxSortNum(maxNum)
    }

    fun addSortList(pkgName: String, num: Int) {
        // The stored max only ever goes up here.
        if (num > getMaxSortNum()) {
            setMaxSortNum(num)
        }
        // The new pair is appended without removing an earlier pair for the same package. Later,
        // getSortMap lets the last one win, because map assignment overwrites.
        val listStr = StringBuilder(getSortList()).append(pkgName).append(PKG_SEPARATOR).append(num).append(PKG_SEPARATOR_2).toString()
        setSortList(listStr)

    }
    fun getSortMap() : HashMap<String, Int> {
        val map = HashMap<String, Int>()
        try {
            val mapStr = getSortList()
            if (mapStr.isNullOrEmpty()) {
                return map
            }
            // Because of the trailing comma, "a#3,b#5," splits into "a#3", "b#5" and "". The empty
            // piece has no index 1, so it throws and is caught. The pairs already put into the map
            // are kept.
            val mapList = mapStr.split(PKG_SEPARATOR_2)
            for (pair in mapList) {
                val pairArr = pair.split(PKG_SEPARATOR)
                map[pairArr[0]] = pairArr[1].toInt()
            }
        } catch (e: Exception) {

        }
        return map
    }


    /**
     * 开启推荐
     */

    fun setRecommendSwitch(on: Boolean) {
        mEditor.putBoolean(RECOMMEND_SWITCH_KEY, on)
        mEditor.apply()
    }
    fun getRecommedSwitch(): Boolean  {
        // Defaults to true, so recommendations are on until they are turned off.
        return mSp.getBoolean(RECOMMEND_SWITCH_KEY, true)
    }


    /**
     * 弹出联网授权
     */
    fun setCTAagree() {
        // This flag is only ever set to true; nothing in this class clears it.
        mEditor.putBoolean(CTA_AGREE, true)
        mEditor.apply()
    }
    fun getCTAagree(): Boolean  {
        return mSp.getBoolean(CTA_AGREE, false)
    }


    /**
     * 添加启动快捷图标
     */
    fun shortcutShown() {
        // Records that the shortcut was shown; the flag stays true from then on.
        mEditor.putBoolean(SHORTCUT_SHOWN, true)
        mEditor.apply()
    }
    fun isShortcutShown() : Boolean {
        return mSp.getBoolean(SHORTCUT_SHOWN, false)
    }


    fun vipNoticeRemove() {
        // Both notice flags default to true and are only set to false, so a removed notice stays
        // hidden.
        mEditor.putBoolean(VIP_NOTICE, false)
        mEditor.apply()
    }
    fun getVipNotice(): Boolean {
        return mSp.getBoolean(VIP_NOTICE, true)
    }
    fun settingNoticeRemove() {
        mEditor.putBoolean(SETTING_NOTICE, false)
        mEditor.apply()
    }
    fun getSettingNotice(): Boolean {
        // On ROW versions this returns false whatever value is stored.
        if (isROWVersion()) return false
        return mSp.getBoolean(SETTING_NOTICE, true)
    }
    fun setDownloadDialogEnable(enable: Boolean) {
        mEditor.putBoolean(DOWNLOAD_DIALOG_ENABLE, enable)
        mEditor.apply()
    }
    fun getDownloadDialogEnable(): Boolean {
        // Defaults to true when unset.
        return mSp.getBoolean(DOWNLOAD_DIALOG_ENABLE, true)
    }

    fun setPreloadEnable(enable: Boolean) {
        mEditor.putBoolean(PRELOAD_ENABLE, enable)
        mEditor.apply()
    }

    fun isPreloadEnable(): Boolean {
        // Defaults to false, so preloading stays off until it is enabled.
        return mSp.getBoolean(PRELOAD_ENABLE, false)
    }


    fun setMKeyagree() {
        // A one-way flag like setCTAagree: it can be set but not cleared here.
        mEditor.putBoolean(MKEY_AGREE, true)
        mEditor.apply()
    }
    fun getMKeyagree(): Boolean {
        return mSp.getBoolean(MKEY_AGREE, false)
    }
}
