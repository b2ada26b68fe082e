/*
 * Sends one form-encoded HTTP POST with the Apache client. The given payload string becomes the
 * data field, alongside a fixed set of app and device fields read from CommonUtil and UTDevice.
 * Each call builds its own client and shuts its connection manager down in the finally block.
 * Errors are logged rather than thrown, so callers cannot tell success from failure.
 */
package com.norsavel.shincdatastatisticssdk.network;

import android.content.Context;

import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;
import com.norsavel.shincdatastatisticssdk.utils.utdid.Device.UTDevice;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 * 采用apache 方式提交 post方法提交
 * 
 *
 */
public class NetworkUitlity {
	
	
	/**
	 * The response from execute is never read and nothing is returned. Example body shape:
	 * appkey=K&client_id=D&clinetType=A&...&data=%7B...%7D, where data is the JSON text
	 * percent-encoded as UTF-8 by URLEncoder.
	 */
	public static void post(String url,String data,Context context){	
		   
		   HttpClient httpclient = new DefaultHttpClient()  ; 
		   HttpPost httppost = new HttpPost(url); 
		   
		   try { 
		    StringBuffer params = new StringBuffer()  ;    //设置请求参数   
		    // The data, user id, channel and activity values are URL-encoded. The other values are
		    // appended exactly as returned.
		    params.append("appkey").append("=").append(""+CommonUtil.getAppKey(context))
		    .append("&").append("client_id").append("=").append(CommonUtil.getDeviceID(context))
		    .append("&").append("clinetType").append("=").append("A")
		    .append("&").append("user_Id").append("=").append(URLEncoder.encode(String.valueOf(CommonUtil.getUserIdentifier(context)),"UTF-8"))
		    .append("&").append("app_version").append("=").append(CommonUtil.getVersion(context))
		    .append("&").append("channel_id").append("=").append(URLEncoder.encode(String.valueOf(CommonUtil.getChannel(context)),"UTF-8"))
		    .append("&").append("from_path").append("=").append(URLEncoder.encode(String.valueOf(CommonUtil.getActivityName(context)),"UTF-8"))
		    .append("&").append("imei").append("=").append(CommonUtil.getImei(context))
		    .append("&").append("mac").append("=").append(CommonUtil.getMac(context))
		    .append("&").append("idfa").append("=").append(CommonUtil.getIdfa(context))
		    .append("&").append("open_udid").append("=").append(UTDevice.getUtdid(context))
		    .append("&").append("data").append("=").append(URLEncoder.encode(data,"UTF-8"))  ; 
		    
		    // The body is encoded as UTF-8 bytes and labelled as form data, so the server reads it
		    // as key=value pairs separated by ampersands.
		    StringEntity se = new StringEntity(params.toString(),"UTF-8"); 
		    se.setContentType("application/x-www-form-urlencoded"); 
		    httppost.setEntity(se)  ; 
		    httpclient.execute(httppost); 
		    params.delete(0, params.length()-1);
		   } catch (Exception e) { 
		    CommonUtil.printLog("ShincAgent","NetWorkUitlity error");
		    CommonUtil.printLog(e);
		   } finally {
		    // Runs on success and on failure alike, releasing the connection manager created for
		    // this call.
		    httpclient.getConnectionManager().shutdown();
		   }
		  }

}
