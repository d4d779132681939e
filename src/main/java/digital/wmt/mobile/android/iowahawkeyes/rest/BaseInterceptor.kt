/*
 * An OkHttp interceptor that rebuilds each request before passing it down the chain.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent with every request.
 */
object BaseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already on the request instead of adding a second one.
        return chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", Utils.getUserAgent())
                .build()
        )
    }
}
