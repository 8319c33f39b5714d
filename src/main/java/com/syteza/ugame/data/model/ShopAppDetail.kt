/*
 * Holds the data shown on an app detail page as a data-binding observable, so bound views refresh
 * when a single display field changes. Instances come from createDefault, a blank placeholder with
 * mHasInfo false, or from createFromRemote, built from a network detail response with mHasInfo
 * true. updateFromOther then copies a loaded instance into an existing one, so views bound to it
 * update in place. Size and grade are turned into text at construction, so later assignments must
 * already be formatted strings. Tag and screenshot lists are observable lists, and they are
 * replaced whole only when the incoming list is non-empty.
 */
package com.syteza.ugame.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableArrayList
import com.syteza.ugame.BR
import com.syteza.ugame.data.repository.network.GameDetailInfo
import com.syteza.ugame.util.L
import com.syteza.ugame.util.StringFormat

/**
 * 商品详情页面 Model 实体，包含详情页需要展示的数据
 * @see mTag，tag 集合
 * @see mScaleSrcArray，大图集合
 * @see mHasInfo，用于记录数据的有效性，当为 false 时，不需要使用 detail 数据刷新页面，即详情页无数据，仅使用 List 数据
 * @see mInstallTimes，安装次数
 * @see mSize，安装包大小
 * @see mDesc，应用描述
 */
class ShopAppDetail(installTimes: String,
                    size: Int,
                    val mTag: ObservableArrayList<String>,
                    grade: Double,
                    starLevel: Int,
                    desc: String,
                    val mScaleSrcArray: ObservableArrayList<DrawableContainer>,
                    var mHasInfo: Boolean,
                    var mApkPath: String?,
                    var mApkMd5: String?) : BaseObservable() {


    @get:Bindable
    var mInstallTimes = installTimes
        set(value) {
            // Each setter returns early on an equal value, so bindings are notified only on a real
            // change; the other setters below follow the same pattern.
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mInstallTimes)
        }

    /**
     * The constructor's Int size is widened to Long and formatted once by StringFormat.formatSize;
     * the setter takes a string that is already formatted.
     */
    @get:Bindable
    var mSize = StringFormat.formatSize(size.toLong())
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mSize)
        }

    /**
     * Formats the grade with one decimal place, for example 3.66 becomes "3.7"; String.format uses
     * the default locale, so the decimal separator can differ.
     */
    @get:Bindable
    var mGrade = "%.01f".format(grade)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mGrade)
        }

    @get:Bindable
    var mStarLevel = starLevel
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mStarLevel)
        }

    @get:Bindable
    var mDesc = desc
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mDesc)
        }

    fun toStringN(): String {
        return "ShopAppDetail : [installTimes = $mInstallTimes " +
                ", size = $mSize " +
                ", grade = $mGrade " +
                ", starLevel = $mStarLevel " +
                ", mApkPath = $mApkPath " +
                ", scaleImgsSize = ${mScaleSrcArray.size} " +
                ", tagSize = ${mTag.size} " +
                ", desc = $mDesc]"
    }

    fun updateFromOther(appDetail: ShopAppDetail) {
        L.v("ShopAppDetail ::: updateFromOther ::: hasInfo = ${appDetail.mHasInfo}")
        // When the incoming detail has no info, nothing is copied, and the current values, such as
        // list-page data, stay as they are.
        if (!appDetail.mHasInfo) {
            return
        }
        // Each assignment goes through its setter, so only the fields that actually differ fire a
        // property change.
        mInstallTimes = appDetail.mInstallTimes
        mSize = appDetail.mSize
        mGrade = appDetail.mGrade
        mStarLevel = appDetail.mStarLevel
        mDesc = appDetail.mDesc
        mApkPath = appDetail.mApkPath
        mApkMd5 = appDetail.mApkMd5
        val inScaleImgs = appDetail.mScaleSrcArray
        val inTag = appDetail.mTag
        // Reached only when the incoming mHasInfo is true, so this always marks this instance as
        // holding detail data.
        mHasInfo = appDetail.mHasInfo

        // Empty incoming lists leave the current screenshots and tags in place instead of clearing
        // them.
        if (inScaleImgs.isNotEmpty()) {
            mScaleSrcArray.clear()
            mScaleSrcArray.addAll(inScaleImgs)
        }
        if (inTag.isNotEmpty()) {
            mTag.clear()
            mTag.addAll(inTag)
        }
    }

    companion object {

        /**
         * @param apkPath apk 所在路径，可选
         */
        fun createDefault(apkPath: String? = null, md5: String? = null): ShopAppDetail {
            // Placeholder with zero counts, empty text and lists, and mHasInfo false, so
            // updateFromOther copies nothing from it.
            return ShopAppDetail("0", 0, ObservableArrayList(), 0.0, 0, "", ObservableArrayList(), false, apkPath, md5)
        }

        fun createFromRemote(info: GameDetailInfo.DataBean.AppInfoBean): ShopAppDetail {
            val installTimes = info.downloadCount
            val size = info.apkSize
            val grade = info.averageStar
            // The star level is the grade rounded down, for example an average of 3.7 gives 3
            // stars.
            val starLevel = Math.floor(grade).toInt()
            val desc = info.description

            val tags = ObservableArrayList<String>()
            val category = info.typeName
            val feeinfo = info.paymentDesc
            val apkPath = info.appDownloadAdr
            val apkMd5 = info.apkmd5
            // Tags are the category first, then the payment text, and null or empty values are
            // skipped.
            if (!category.isNullOrEmpty()) {
                tags.add(category)
            }
            if (!feeinfo.isNullOrEmpty()) {
                tags.add(feeinfo)
            }

            val scaleSrcArray = ObservableArrayList<DrawableContainer>()
            val fSnapList = info.fSnapList
            val snapList = info.snapList
            // Each thumbnail is paired with the fSnapList entry at the same index as its large
            // image. When fSnapList is shorter, no bigPath is set. Thumbnails with an empty path
            // are dropped, but the index still counts from snapList, so the pairing stays tied to
            // the original positions.
            snapList.forEachIndexed { index, value ->
                value.run {
                    if (!APPIMG_PATH.isNullOrEmpty()) {
                        val drawable = DrawableContainer(APPIMG_PATH)
                        if (fSnapList.size > index) {
                            val bigPic = fSnapList[index]
                            drawable.bigPath = bigPic.APPIMG_PATH
                        }
                        scaleSrcArray.add(drawable)
                    }
                }
            }
            return ShopAppDetail(installTimes, size, tags, grade, starLevel, desc, scaleSrcArray, true, apkPath, apkMd5)
        }
    }
}
