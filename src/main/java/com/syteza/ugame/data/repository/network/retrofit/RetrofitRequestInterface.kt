/*
 * Declares the Retrofit endpoints for a remote app store: a recommended game list (parsed or raw),
 * keyword search, game details, lookup of a real download address, and streaming file download
 * with optional resume. Each method returns an unexecuted Call, so the caller chooses synchronous
 * or asynchronous execution. Default query values fill in the fixed parameters, so callers mostly
 * pass only paging values or a package name. Search keywords are sent with encoded = true, so
 * callers must URL-encode them first. Retrofit leaves out null query values, so vc is not sent
 * unless a version code is given.
 */
package com.syteza.ugame.data.repository.network.retrofit

import com.syteza.ugame.data.repository.network.GameDetailInfo
import com.syteza.ugame.data.repository.network.RecommendedInfo
import com.syteza.ugame.data.repository.network.SearchInfo
import com.syteza.ugame.data.repository.network.ShopDataVisit
import com.syteza.ugame.data.repository.network.UrlInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The paths start with a slash, so they resolve against the host of the base URL and drop any path
 * that the base URL carries.
 */
interface RetrofitRequestInterface {

    /**
     * 推荐接口
     */
    @GET("/ams/api/applist4thirdpartyv3")
    fun getRecommendedListAsync(
        @Query("si") startIndex: String = "1",
        @Query("c") count: String = "20",
        @Query("code") code: String = ShopDataVisit.REMOTE_CODE,
        @Query("cg") category: String = "yx",
        @Query("lt") lt: String = "subject",
        @Query("cid") cid: String = "YOUR_CID"
    ): Call<RecommendedInfo>

    /**
     * Takes the same query as getRecommendedListAsync but returns the unparsed body, so the caller
     * reads the content itself and must close the ResponseBody.
     */
    @GET("/ams/api/applist4thirdpartyv3")
    fun getRecommendedRawAsync(
        @Query("si") startIndex: String = "1",
        @Query("c") count: String = "20",
        @Query("code") code: String = ShopDataVisit.REMOTE_CODE,
        @Query("cg") category: String = "yx",
        @Query("lt") lt: String = "subject",
        @Query("cid") cid: String = "YOUR_CID"
    ): Call<ResponseBody>

    /**
     * 搜索接口
     */
    @GET("/ams/3.0/appopensearch.do")
    fun getSearchListAsync(
        @Query("kw", encoded = true) keyWords: String,
        @Query("clientid") clientId: String = "YOUR_CLIENT_ID",
        @Query("si") startIndex: String = "0",
        @Query("cnt") count: String = "5"
    ): Call<SearchInfo>

    /**
     * 游戏详情
     */
    @GET("/ams/api/appinfo4thirdparty")
    fun getGameInfoAsync(
        @Query("pn") pkgName: String,
        @Query("vc") versionCode: String? = null,
        @Query("dt") code: Int = 1,
        @Query("cid") cid: String = "YOUR_CID"
    ): Call<GameDetailInfo>

    /**
     * 下载真实地址
     */
    @GET("/ams/3.0/appdownaddress4thirdparty.do")
    fun getUrlAsync(
        @Query("pn") pkgName: String,
        @Query("vc") versionCode: String? = null,
        @Query("ty") type: Int = 2,
        @Query("dt") code: Int = 0,
        @Query("cid") cid: String = "YOUR_CID"
    ): Call<UrlInfo>

    @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    fun downloadFileRawAsync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * 断点续传下载，带 If-Range 和 Range 请求头
     */
    @Streaming
    @GET
    fun downloadFileRawAsync(@Url fileUrl: String
                             , @Header("If-Range") lastModified: String
                             , @Header("Range") range: String): Call<ResponseBody>

}
