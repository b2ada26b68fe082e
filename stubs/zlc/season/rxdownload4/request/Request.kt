// Stand-in for RxDownload4 (zlc.season.rxdownload4, JitPack only): how a download fetches its
// URL; RequestImpl is a plain OkHttp GET.
package zlc.season.rxdownload4.request

import io.reactivex.Flowable
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

interface Request {
    fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>>
}

object RequestImpl : Request {
    private val client = OkHttpClient()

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
