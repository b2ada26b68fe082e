/*
 * Supplies temporary OSS upload credentials by fetching them from the app's own backend instead of
 * from an auth server URL. getFederationToken builds an STS request and runs it synchronously
 * through the Retrofit UserService. It then parses the JSON body with fastjson into a wrapped
 * auth-data object and copies that object's four fields into an OSSFederationToken.
 */
package net.dravator.mainclient.app.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.XhsSTSAuthData;
import net.dravator.mainclient.mvp.model.entity.user.param.STSParam;

import retrofit2.Call;

public class StsCredentialsProvider extends OSSAuthCredentialsProvider {


    public StsCredentialsProvider() {
        super("");
    }

    public StsCredentialsProvider(String authServerUrl) {
        super(authServerUrl);
    }


    @Override
    public OSSFederationToken getFederationToken() throws ClientException {


        try {

            STSParam stsParam = new STSParam();
            // execute() blocks the calling thread until the response arrives, so the token fetch
            // takes as long as the network round trip.
            Call<String> stsCall = MainApplication.getInstance().getAppComponent().repositoryManager()
                    .obtainRetrofitService(UserService.class).stsCall(stsParam);

            String body = stsCall.execute().body();

            BaseResponse<XhsSTSAuthData> baseResponse = JSON.parseObject(body.toString(), new TypeReference<BaseResponse<XhsSTSAuthData>>() {
            });


            XhsSTSAuthData xhsSTSAuthData = baseResponse.getData();
            String ak = xhsSTSAuthData.getAccessKeyId();
            String sk = xhsSTSAuthData.getAccessKeySecret();
            String token = xhsSTSAuthData.getSecurityToken();
            String expiration = xhsSTSAuthData.getExpiration();
            // The key id, secret, security token and expiration string are passed through
            // unchanged from the server response.
            OSSFederationToken ossFederationToken = new OSSFederationToken(ak, sk, token, expiration);


            return ossFederationToken;

        } catch (Exception e) {

            // Any failure, including a network error, a null body or missing data in the response,
            // reaches the OSS SDK as a ClientException.
            throw new ClientException(e);

        }
    }

}
