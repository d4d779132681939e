/*
 * Declares the app's REST endpoints as a Retrofit interface, and each method returns an unexecuted
 * Call, so nothing is sent until the caller executes or enqueues it. Paths are relative and
 * resolve against the base URL of the Retrofit instance that creates this interface. Responses are
 * converted into the class given as each Call's type, and the default null arguments let callers
 * pass only the filters they need.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IowaApi {
    @GET("custom-pages/home")
    fun getHomeConfig(): Call<CustomPageGson>

    /**
     * Retrofit leaves out any query whose argument is null and repeats the key for each list
     * element, so sports [1, 2] sends sports[]=1&sports[]=2.
     */
    @GET("events")
    fun getSportEvents(
            @Query("sports[]") sports: List<Long>? = null,
            @Query("seasons[]") seasons: List<Long>? = null,
            @Query("date_from") from: String? = null,
            @Query("date_to") to: String? = null,
            @Query("page") page: Long? = null,
            @Query("per_page") perPage: Int? = null,
            @Query("is_upcoming") is_upcoming: Boolean? = null,
            @Query("order_by[field]") orderByColumn: String? = null,
            @Query("order_by[ordering]") ascDesc: String? = null
    ): Call<EventsDataGson>

    @GET("events/{id}")
    fun getEvent(@Path("id") id: Long): Call<EventDataGson>

    @GET("news")
    fun getNews(
            @Query("sports[]") sports: List<Long>? = null,
            @Query("categories[]") categories: List<Long>? = null,
            @Query("date_from") from: String? = null,
            @Query("date_to") to: String? = null,
            @Query("page") page: Long? = null,
            @Query("per_page") perPage: Int? = null,
            @Query("query") query: String? = null,
            @Query("post_format") postFormat: String? = null,
            @Query("order_by[field]") orderByColumn: String? = null,
            @Query("order_by[ordering]") ascDesc: String? = null
    ): Call<NewsDataGson>

    @GET("news/{id}")
    fun getNewsItem(
            @Path("id") id: Long,
            @Query("include[]") include: String? = null
    ): Call<NewsItemGson>

    /**
     * Unlike getSportEvents and getNews, this endpoint takes the sport filter under sports_ids[].
     */
    @GET("feeds")
    fun getFeeds(
        @Query("sports_ids[]") sports: List<Long>? = null,
        @Query("networks[]") networks: List<String>? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("order_by[field]") orderByColumn: String? = null,
        @Query("order_by[ordering]") ascDesc: String? = null
    ): Call<FeedGson>

    @GET("config")
    fun getAppConfig(): Call<AppConfigGson>

    @GET("seasons")
    fun getSeasons(): Call<SeasonsDataGson>

    /**
     * sport_id and season_id have no default and are always sent, while the other filters are
     * optional.
     */
    @GET("rosters")
    fun getRosters(
        @Query("sport_id") sport_id: Long,
        @Query("season_id") season_id: Long,
        @Query("roster_type[]") rosterType: List<String>? = null,
        @Query("page") page: Long? = null,
        @Query("per_page") per_page: Int? = null,
        @Query("order_by[field]") order_by_field: String? = null,
        @Query("order_by[ordering]") order_by_dir: String? = null
    ): Call<RosterGson>

    /**
     * MockedInterceptor answers paths starting with /api/stats/wmt from a bundled asset when that
     * asset was loaded.
     */
    @GET("stats/wmt/{streamId}")
    fun getLiveGameWmtStats(@Path("streamId") streamId: String): Call<GameStatsWmtGson>

    @GET("records")
    fun getRecords(
        @Query("season_id") season_id: Long,
        @Query("sport_id") sport_id: Long
    ): Call<RecordsDataGson>

    /**
     * The message is serialized as the request body, and Call<Void> discards any response body.
     */
    @POST("pushes/feedback")
    fun pushFeedback(@Body pushMsg: PushMessageStats): Call<Void>
}
