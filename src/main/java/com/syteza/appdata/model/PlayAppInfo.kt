/*
 * Scrapes a store details page with Jsoup into a category and an icon URL, using empty strings
 * when a value cannot be found.
 */
package com.syteza.appdata.model

import android.util.Log
import org.jsoup.Jsoup
import org.jsoup.select.Elements

data class PlayAppInfo(
    val pkg: String,
    val category: String,
    val iconUrl: String
) {
    companion object {
        private const val TAG = "PlayAppInfo"

        fun parseHtml(pkg: String, html: String): PlayAppInfo {
            val doc = Jsoup.parse(html)

            var category = ""
            // The genre link's last slash-separated segment becomes the category, e.g. href
            // "/store/apps/category/GAME_PUZZLE" gives "GAME_PUZZLE"; with no match attr returns
            // "", which leaves category empty.
            val aTAG: Elements? = doc.body().select("a[itemprop\$=genre]")
            if (aTAG != null){
                val href = aTAG?.attr("href")
                if (href != null)
                    category = href.split("/")?.last() ?: ""
            }

            var iconUrl = ""
            // The icon is located by the text its class attribute ends with.
            val imgTAG: Elements? = doc.body().select("img[class\$=T75of sHb2Xb]")
            var img180 = imgTAG?.attr("src")
            var img360:String?= null
            if (imgTAG != null){
                // The text before the first space in srcset is the first listed URL; an empty
                // srcset still yields "".
                val srcSet360 = imgTAG?.attr("srcset")
                img360 = srcSet360?.split(" ")?.get(0)
            }


            Log.d(TAG, "imgTAG ${imgTAG}")
            Log.d(TAG, "img180 ${img180}")
            Log.d(TAG, "img360 ${img360}")

            // A srcset URL, when present, takes priority over src.
            if (img360 != null){
                img180 = img360
            }
            if (img180 != null)
                iconUrl = img180


            return PlayAppInfo(
                pkg,
                category,
                iconUrl
            )
        }
    }
}
