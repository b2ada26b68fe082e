/*
 * Fetches temporary OSS credentials from an HTTP auth server each time the OSS SDK asks for a
 * federation token. The three constructors chain to one that stores the server URL, an optional
 * CredentialDecoder and an optional RequestSpec, and the setters replace them for later calls.
 * getFederationToken builds the URL and request from the RequestSpec and runs it synchronously
 * with OkHttp. It then turns the JSON body into StsCredentials through the decoder or Gson and
 * copies the four values into an OSSFederationToken.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>Discription:通过请求一个远程地址，获取用于上传文件的安全令牌。</p>
 */

public class AuthServerCredentialsProvider extends OSSAuthCredentialsProvider {

    /**
     * Kept here rather than in the parent class: the overridden setAuthServerUrl writes only this
     * field, and getFederationToken reads only this field.
     */
    private String authServerUrl;
    private CredentialDecoder decoder;

    /**
     * Supplies method, query parameters, headers and body; null means a plain GET with none of
     * them.
     */
    private RequestSpec requestConfig;

    public AuthServerCredentialsProvider(String url) {
        this(url, null);
    }

    public AuthServerCredentialsProvider(String authServerUrl, @Nullable CredentialDecoder decoder) {
        this(authServerUrl, decoder, null);
    }

    public AuthServerCredentialsProvider(String authServerUrl, @Nullable CredentialDecoder decoder, @Nullable RequestSpec requestConfig) {
        super("");
        this.authServerUrl = authServerUrl;
        this.decoder = decoder;
        this.requestConfig = requestConfig;
    }

    @Override
    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setDecoder(CredentialDecoder decoder) {
        this.decoder = decoder;
    }

    public void setRequestConfig(RequestSpec requestConfig) {
        this.requestConfig = requestConfig;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Every failure inside is caught at the end and rewrapped as a ClientException. That
        // includes the ClientExceptions thrown below and a NullPointerException when HttpUrl.parse
        // returns null for a malformed or null URL.
        try {

            String method = "GET";//默认为get方法
            // requestConfig.method() replaces GET. Any other value skips the query-parameter step
            // below.
            if (requestConfig != null) method = requestConfig.method();
            //1,构造一个url数据
            HttpUrl.Builder builder = HttpUrl.parse(authServerUrl).newBuilder();
            // addQueryParameter percent-encodes each key and value; a null or empty map leaves the
            // URL as given.
            if (requestConfig != null && TextUtils.equals(method, "GET") && requestConfig.getQueryParams() != null) {
            /*在get 方法的情况，可能需要添加一些url后缀的东西*/
                HashMap<String, String> hs = requestConfig.getQueryParams();
                if (!hs.isEmpty()) {
                    for (String key : hs.keySet()) {
                        builder.addQueryParameter(key, hs.get(key));
                    }
                }
            }
            HttpUrl url = builder.build();

            //2,构造request对象
            Request.Builder requestBuilder = new Request.Builder();
            // Headers.of throws on a null name or value, and that also ends as a ClientException.
            if (requestConfig != null && requestConfig.getHeaders() != null && !requestConfig.getHeaders().isEmpty()) {
                requestBuilder.headers(Headers.of(requestConfig.getHeaders()));
            }
            RequestBody requestBody = null;
            if (requestConfig != null && requestConfig.body() != null) {
                Object object = requestConfig.body();
                // Any object is serialized with Gson, so a String body is sent as a quoted JSON
                // string rather than raw text.
                String jsonStrBody = new Gson().toJson(object);
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStrBody);
            }
            // OkHttp throws for a GET with a non-null body and for a POST or PUT with a null one,
            // so the RequestSpec's method and body have to agree.
            requestBuilder.method(method, requestBody);
            requestBuilder.url(url);
            Request request = requestBuilder.build();

            //3,发起请求
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            Response execute = call.execute();
            // Any status outside 200-299 closes the response and fails with the status code in the
            // message.
            if (!execute.isSuccessful()) {
                execute.close();
                throw new ClientException("OSS安全令牌请求失败: " + execute.code());
            }

            //4，拿到返回结果，进行解析。
            String stsJsonStr = null;
            // string() reads the whole body and closes it. With no body, stsJsonStr stays null;
            // Gson turns that into a null result, which the check below rejects.
            if (execute.body() != null)
                stsJsonStr = execute.body().string();

            StsCredentials credentialData;

            // A decoder maps server JSON whose shape differs from StsCredentials; a null return
            // from it is treated as a parse failure.
            if (decoder == null) {
                credentialData = new Gson().fromJson(stsJsonStr, StsCredentials.class);
            } else {
                credentialData = decoder.decode(stsJsonStr);
            }

            if (credentialData == null) {
                throw new ClientException("OSS安全令牌数据解析错误");
            }

            // The four values are copied as returned, with no check for null or empty strings.
            String id = credentialData.getAccessKeyId();
            String key = credentialData.getAccessKeySecret();
            String token = credentialData.getSecurityToken();
            String expiration = credentialData.getExpiration();
            return new OSSFederationToken(id, key, token, expiration);

        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

}
