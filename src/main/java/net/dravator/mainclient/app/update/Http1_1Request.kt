package net.dravator.mainclient.app.update

import io.reactivex.Flowable
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import retrofit2.Response
import zlc.season.rxdownload4.request.Request

/**
 * How the app's downloads fetch their URL: a plain GET over HTTP/1.1 only (one connection per
 * download, no HTTP/2 multiplexing), answered as a Retrofit response so RxDownload can read the
 * status, headers and body.
 */
object Http1_1Request : Request {
    private val client = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()

    override fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>> {
        return Flowable.fromCallable {
            val call = client.newCall(
                    okhttp3.Request.Builder().url(url).headers(Headers.of(headers)).build()
            )
            val raw = call.execute()
            val body = raw.body() ?: ResponseBody.create(null, "")
            if (raw.isSuccessful) Response.success(body, raw) else Response.error(body, raw)
        }
    }
}
