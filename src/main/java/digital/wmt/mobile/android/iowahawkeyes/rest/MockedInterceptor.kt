/*
 * Provides an OkHttp interceptor that answers selected API calls with JSON read once from the
 * app's assets, so the app can run against canned data. The assets are loaded in the constructor.
 * intercept then checks each request's URL path and either builds a local 200 response or passes
 * the request down the chain unchanged.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class MockedInterceptor(context:Context?): Interceptor {
    private val custom_page_home_request = "https://app.sample-team.example/api/custom-pages/home"
    private val home_config_request = "/api/custom-pages/home"
    private val feeds_request = "/api/feeds"
    private val wmt_stats_request = "/api/stats/wmt"

    private var jsonMockedResponse:String? = null
    private var wmtStatsMockedResponse:String? = null

    /**
     * A null context leaves both mocks null, so every request goes to the network.
     */
    init {
        // Any read failure leaves the remaining mocks unset.
        try {
            jsonMockedResponse = context?.assets?.open("home_wmt_only.json")?.bufferedReader().use{it?.readText()}
            wmtStatsMockedResponse = context?.assets?.open("wmt_stats.json")?.bufferedReader().use{it?.readText()}
        }catch (e:Exception){
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val uri = Uri.parse(chain.request().url.toUrl().toString())
        Log.d("MockedInterceptor", "${uri.path}" )
        return  when {
            // The home config needs an exact, case-sensitive path match, while the stats check
            // below is a case-insensitive prefix, so /api/stats/wmt/abc is mocked too.
            uri.path == home_config_request && jsonMockedResponse != null  -> {
                val responseString = jsonMockedResponse ?: "{}"
                // The built response carries the asset text as both status message and body, with
                // a null media type on the body and the content type set only as a header.
                return Response.Builder()
                    .code(200)
                    .message(responseString)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0)
                    .body (
                        ResponseBody.create(null, responseString.toByteArray())
                    )
                    .addHeader("content-type", "application/json")
                    .build()
            }
            uri.path?.startsWith(wmt_stats_request, true) == true && wmtStatsMockedResponse != null-> {
                val responseString = wmtStatsMockedResponse ?: "{}"
                return Response.Builder()
                    .code(200)
                    .message(responseString)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0)
                    .body (
                        ResponseBody.create(null, responseString.toByteArray())
                    )
                    .addHeader("content-type", "application/json")
                    .build()
            }
            else -> chain.proceed(chain.request())
        }
    }
}
