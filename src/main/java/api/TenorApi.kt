package api

import retrofit2.http.GET
import retrofit2.http.Query
import solbeno.students.mars.network.ApiResult

/** The Tenor v2 endpoints the home screen pages through; a null pos asks for the first page. */
interface TenorApi {
    /**
     * Retrofit leaves out null query values, so a null pos is omitted and the first page comes
     * back.
     */
    @GET("featured")
    suspend fun featured(
        @Query("key") key: String,
        @Query("limit") limit: Int,
        @Query("pos") pos: String?,
    ): ApiResult

    @GET("search")
    suspend fun search(
        @Query("q") query: String,
        @Query("key") key: String,
        @Query("limit") limit: Int,
        @Query("pos") pos: String?,
    ): ApiResult
}
