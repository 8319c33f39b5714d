/*
 * Search response, where result.docs lists the matching apps and relevantKeywords lists the
 * suggested terms.
 */
package com.syteza.ugame.data.repository.network

/**
 * Gson model of the store search (GET /ams/3.0/appopensearch.do).
 */
class SearchInfo(val result: ResultBean = ResultBean(), val relevantKeywords: List<String>? = null) {
    /**
     * Joins the keywords with commas, so ["a","b"] gives "a,b"; a null list gives an empty string.
     */
    fun getRelevantKeywordString(): String = relevantKeywords?.joinToString(",") ?: ""

    class ResultBean(val docs: List<DocsBean>? = null) {
        class DocsBean(
            val apppack: String? = null,
            val appname: String? = null,
            val iconaddr: String? = null,
            val appversioncode: String? = null
        )
    }
}
