/*
 * Picks a placeholder drawable for an image view from its size. getInstance fills a shared map
 * from keys such as gray-169-s1 to drawables and turns the 182dp and 166dp thresholds into pixels,
 * so it must run before any getImgRes call. getImgRes builds the key from colour, aspect ratio and
 * a size step, then looks it up.
 */
package net.dravator.mainclient.util.view;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;

public class PicDefaultImgResUtil{
	
	/**
	 * The measured width is multiplied by this 0.75 before the threshold tests.
	 */
	private final static float scaleSmallSize = 0.75f;
	private final static float IMG_DEFAULT_RATIO = 0.5625f; //16:9
	private  static int  gray169WidthStandra=0; //16:9大范围灰图起始宽度
	private  static int  gray43WidthStandra=0; //4:3大范围灰图起始宽度
	/**
	 * The map and thresholds are static and filled once; a later getInstance with another Context
	 * does not recompute them.
	 */
	private static Map<String, Integer> imgsMap=null;
	static PicDefaultImgResUtil imageDefaultUtil=null;
    private PicDefaultImgResUtil(){
    	
    }
    public static PicDefaultImgResUtil getInstance(Context con){
    	if(imageDefaultUtil==null){
    		imageDefaultUtil=new PicDefaultImgResUtil();
    		imgsMap =new HashMap<String, Integer>();
    		imgsMap.put("blue-169-s0", R.drawable.bg_default_blue_imageview_16_9);
    		imgsMap.put("gray-169-s0", R.drawable.bg_default_imageview_16_9);
    		imgsMap.put("gray-169-s1", R.drawable.bg_default_imageview_16_9_sx);
    		imgsMap.put("gray-169-s2", R.drawable.bg_default_imageview_16_9_sx);
    		imgsMap.put("gray-169-s3", R.drawable.bg_default_imageview_16_9_sx);
    		imgsMap.put("gray-43-s0", R.drawable.list_item_default_imageview_4_3);
    		imgsMap.put("gray-43-s1", R.drawable.list_item_default_imageview_4_3_sx);
    		imgsMap.put("gray-43-s2", R.drawable.list_item_default_imageview_4_3_sx);
    		imgsMap.put("gray-43-s3", R.drawable.list_item_default_imageview_4_3_sx);
    		gray169WidthStandra=DensityUtil.dip2px(con, 182);
    		gray43WidthStandra=DensityUtil.dip2px(con, 166);
    		LogXhs.i("PicDefaultImgResUtil", "gray169WidthStandra="+gray169WidthStandra);
    	}
    	return imageDefaultUtil;
    }
    public int getImgRes(SimpleDraweeView simpleDraweeView){
		return  getImgRes(simpleDraweeView,false);
	}
	public int getImgRes(ImageView view){
		// Before layout, getWidth and getHeight are 0, which gives the default 16:9 ratio, a
		// scaled width of 0 and so gray-169-s3.
		return  getImgRes(view.getWidth(),view.getHeight(),false);
	}
    public int getImgRes(SimpleDraweeView simpleDraweeView, boolean isBule){
		return  getImgRes(simpleDraweeView.getWidth(),simpleDraweeView.getHeight(),isBule);
	}
	public int getImgRes(int width,int height, boolean isBule){
		LogXhs.i("PicDefault", "width-height="+width+"*"+height);
		String key=	acculateMapKey(isBule,width,height);
		
	// A blue key that was not put in getInstance falls back to the gray image of the same
	// ratio and size, because a missing key cannot be unboxed to int.
	Integer res = imgsMap.get(key);
	if(res==null) res = imgsMap.get(key.replace("blue-", "gray-"));
	return	res;
		
	}
	private String acculateMapKey(boolean isBule, int widthDis,int heightDis){
		float ratio=IMG_DEFAULT_RATIO;
		// Zero or negative width keeps the 16:9 default and avoids dividing by zero; e.g. 300 by
		// 225 gives 0.75, which selects 43.
		if(widthDis>0)ratio=heightDis*1.0f/widthDis;
		String key="";
		if(isBule){
			key +="blue-";
		}else{
			key+="gray-";
		}
		if(ratio>=0.75){//4:3
			key+="43-";
		}else{
			key+="169-";
		}
		key= key+acculateSxType(widthDis, ratio);
		LogXhs.i("PicDefaultImgResUtil", "key="+key);
		return key;
	}
	private String acculateSxType(int width, float ratio){
			String sx="s0";
			float defImgWidth = width * scaleSmallSize;
		// The exact float compare means only a ratio of exactly 0.5625, as with width 0 or 1600 by
		// 900, uses the 16:9 thresholds; any other ratio is graded against the 4:3 width, even
		// when its key says 169.
		if(ratio==IMG_DEFAULT_RATIO){//16:9
			// Example with a 364px threshold: width 400 scales to 300, which is under 364 but at
			// least 273, so s1; width 200 scales to 150, under 182, so s3.
			if(defImgWidth>=gray169WidthStandra){
				sx =  "s0";
			}else{
				if(defImgWidth>=gray169WidthStandra*0.75){
					sx =  "s1";
				}else if(defImgWidth>=gray169WidthStandra*0.50){
					sx =  "s2";
				}else{
					sx =  "s3";
				}
				
			}
		}else{//4:3
			if(defImgWidth>=gray43WidthStandra){
				sx =  "s0";
				
			}else{
				if(defImgWidth>=gray43WidthStandra*0.75){
					sx =   "s1";
				}else if(defImgWidth>=gray43WidthStandra*0.50){
					sx =   "s2";
				}else{
					sx =   "s3";
				}
				
			}
		}
		return sx;
	}
}
