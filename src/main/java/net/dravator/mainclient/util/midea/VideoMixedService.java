/*
 * Each start command reads the report, crop task and draft id from the intent extras, counts one
 * job, and either runs cropVideo or goes straight to uploadFile2Oss. Crop completion then calls
 * uploadFile2Oss with the output file, and upload success calls sumbitReport. Callbacks from the
 * crop task, the upload thread and the report action reach mHandler as messages, so runningJobs is
 * changed only on the thread that owns the handler. Progress messages become broadcasts with a
 * percent extra, and each terminal message goes through finishJob.
 */
package net.dravator.mainclient.util.midea;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.duanqu.qupai.importsdk.QupaiImportListener;
import com.duanqu.qupai.importsdk.QupaiImportTask;

import java.util.concurrent.ExecutionException;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.action.Live.UpdateLiveAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.entity.live.ReportSubmitEntity;
import net.dravator.mainclient.entity.live.UploadVideoUpdateJobBean;
import net.dravator.mainclient.entity.live.VideoCropTaskBean;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.log.LogXhs;

/**
 * Started, not bound. It optionally trims and scales a video, uploads the file to OSS, then
 * submits the report. It broadcasts crop and upload progress, and stops itself once every started
 * job has failed or received its report result.
 */
public class VideoMixedService extends Service {

	// 开始剪切
	private static final int MSG_MIXED_BEGIN = 300;
	// 剪切进度更新
	private static final int MSG_MIXED_PROGRESS_UPDATE = 301;
	// 剪切成功
	private static final int MSG_MIXED_SUCC = 302;
	// 剪切失败
	private static final int MSG_MIXED_FAIL = 303;
	// 开始上传视频到oss
	private static final int MSG_UP2_OSS_BEGIN = 400;
	// 上传视频到oss进度更改
	private static final int MSG_UP2_OSS_PROGRESS_UPDATE = 401;
	// 上传视频到oss成功
	private static final int MSG_UP2_OSS_SUCC = 403;
	// 上传视频到oss失败
	private static final int MSG_UP2_OSS_FAIL = 404;
	// 上传稿件成功
	private static final int MSG_SEND_REPORT_SUCC = 500;
	// 上传稿件失败
	private static final int MSG_SEND_REPORT_FAIL = 501;
	
	// 稿件实体
	private ReportSubmitEntity reportSubmitBean = null;
	// 剪辑出点入点实体
	private VideoCropTaskBean cropTaskBean = null;
	// 草稿id
	private int draftReportId = 0;
	// 视频剪切task
	private QupaiImportTask task = null;
	// oss上传类
	private OssFileUpload oss;
	// 正在进行的任务数
	private int runningJobs = 0;
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Service被创建时调用
	 * */
	@Override
	public void onCreate() {
		LogXhs.i("DemoLog", "TestService -> onCreate, Thread ID: " + Thread.currentThread().getId());
		super.onCreate();
	}

	/**
	 * Service被启动时调用
	 * */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogXhs.i("DemoLog", "TestService -> onStartCommand, startId: " + startId + ", Thread ID: " + Thread.currentThread().getId());
		// A null intent or one without extras starts nothing and counts no job.
		if (intent != null && intent.getExtras() != null) {
			Bundle extra = intent.getExtras();
			reportSubmitBean = (ReportSubmitEntity) extra.getSerializable("reportSubmitEntity");
			cropTaskBean = (VideoCropTaskBean) extra.getSerializable("videoCropTaskBean");
			// The draft id arrives as a long extra and is narrowed to int; a missing extra gives
			// 0, which later skips draft deletion.
			draftReportId = (int) extra.getLong("draftReportId", 0);
			
			if (cropTaskBean != null) {
				// One job is counted per start that carries a crop task; finishJob undoes it on
				// crop failure, upload failure or either report result.
				runningJobs++;
				// 需要剪切
				if (cropTaskBean.isNeedCrop()) {
					try {
						// 开始剪切
						cropVideo(cropTaskBean);
					} catch (ExecutionException e) {
						e.printStackTrace();
					}catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {// 不需要剪切，直接上传文件到oss
					LogXhs.i("VideoMixedService", "不需要裁剪");
					uploadFile2Oss(cropTaskBean.getInFilePath(), reportSubmitBean, draftReportId);
				}
			}
		}
		// START_REDELIVER_INTENT makes the system restart the service with the last delivered
		// intent if the process is killed before stopSelf.
		return Service.START_REDELIVER_INTENT;
	}

	/**
	 * 视频剪切
	 * @param tb
	 * @throws ExecutionException 
	 * @throws InterruptedException 
	 */
	private int cropVideo(final VideoCropTaskBean tb) throws ExecutionException, InterruptedException {
		task = new QupaiImportTask(this);
		// 设置输入视频
		task.setInputPath(tb.getInFilePath());
		// 设置输出视频
		task.setOutputPath(tb.getOutFilePath());
		// 帧率
		task.setFps(tb.getFps());
		// 设置gop
		task.setGop(tb.getGop());
		// 码率
		task.setBps(tb.getBps());
		// 获取视频角度 以便进行点的转换
		int angle = task.getRotation();
		// 获取视频的size
		int[] size = task.getSize();
		
		// 按视频自身角度设置旋转
		task.setRotation(angle);
		// 设置视频剪切点
		task.setTrimPoint(tb.getStartTime(), tb.getEndTime());
		int h = 1;
		int w = 1;
		// For a 90 or 270 degree rotation the two sizes are swapped, so that w and h describe the
		// frame after rotation.
		if (angle == 90 || angle == 270) {
			h = size[0];
			w = size[1];
		} else {
			h = size[1];
			w = size[0];
		}
		// 这个是缩放比例，分别以宽高相对于比例，然后取比例小的
		float scaleW = (float) w * 1f / (float) tb.getOutVideoWidth();
		float scaleH = (float) h * 1f / (float) tb.getOutVideoHeight();
		// scale is the smaller of the two ratios; dividing both sides by it makes the scaled frame
		// match the output exactly in one dimension and overfill it in the other.
		float scale = scaleW;
		if (scaleW > scaleH) {
			scale = scaleH;
		} else {
			scale = scaleW;
		}
		// 如果原视频比要输出视频的分辨率较高
		if (w > tb.getOutVideoWidth() && h > tb.getOutVideoHeight()) {
			// When both sides exceed the output, the frame is scaled down by the smaller ratio and
			// cropped from the centre. For example, 1920x1080 to 640x480 scales to 853x480 and crops
			// at (106, 0).
			int sw = Math.round(w / scale);
			int sh = Math.round(h / scale);
			task.setScale(sw, sh);
			task.setCropPoint((sw - tb.getOutVideoWidth()) / 2, (sh - tb.getOutVideoHeight()) / 2);
		} else {
			// 缩放后的宽高向上取整为4的倍数
			int sw = (int) (w / scale);
			int sh = (int) (h / scale);
			// In this branch the frame is scaled up or kept, and each side is rounded up to a
			// multiple of 4. Example: 502x300 to 640x480 gives scale 0.625, so sw is 803, raised
			// to 804, and sh is 480; the crop then starts at (82, 0).
			if (sh % 4 != 0) {
				sh = sh / 4 * 4 + 4;
			}
			if (sw % 4 != 0) {
				sw = sw / 4 * 4 + 4;
			}
			// 设置输出视频的比例
			task.setScale(sw, sh);
			// 从中心裁剪
			task.setCropPoint((sw - tb.getOutVideoWidth()) / 2, (sh - tb.getOutVideoHeight()) / 2);
		}
		// 设置最终输出视频的分辨率
		task.setSize(tb.getOutVideoWidth(), tb.getOutVideoHeight());

		// The listener captures the report bean and draft id as finals, so a later start that
		// overwrites the fields doesn't change what this crop uploads and submits.
		final ReportSubmitEntity bean = reportSubmitBean;
		final int draftId = draftReportId;
		task.setListener(new QupaiImportListener() {
			@Override
			public void onCompletion() {
				// 剪切完成,开始上传到oss
				uploadFile2Oss(tb.getOutFilePath(), bean, draftId);
				// The upload is started before the success message; MSG_MIXED_SUCC itself doesn't
				// finish the job, which stays counted until the upload or report ends.
				mHandler.sendEmptyMessage(MSG_MIXED_SUCC);
			}

			@Override
			public void onProgress(int progress) {
				Message msg = new Message();
				msg.obj = progress;
				msg.what = MSG_MIXED_PROGRESS_UPDATE;
				mHandler.sendMessage(msg);
				
			}

			@Override
			public void onError(QupaiImportTask.ReturnCode returnCode) {
				mHandler.sendEmptyMessage(MSG_MIXED_FAIL);
			}
		});
		// A return code ordered after WARNING_UNKNOWN in the enum makes this method return -1, and
		// any other code returns 0; MSG_MIXED_BEGIN is sent after start() in either case.
		QupaiImportTask.ReturnCode re = task.start();
		// 准备开始剪切
		mHandler.sendEmptyMessage(MSG_MIXED_BEGIN);
		if (re.ordinal() > QupaiImportTask.ReturnCode.WARNING_UNKNOWN.ordinal()) {
			return -1;
		} else {
			return 0;
		}
	}

	private void uploadFile2Oss(final String localFilePath, final ReportSubmitEntity bean, final int draftId) {
		oss = MainApplication.getInstance().getOssUpload();
		// The upload runs on a new thread, and every callback reports back through mHandler rather
		// than changing the job count directly.
		new Thread(){
			public void run() {
				// The object key is the uploader's key with ".mp4" appended; the same string
				// becomes the report's media URL.
				final String mediaUrl= oss.getObjectKey()+ ".mp4" ;
				oss.sendVideoFile(localFilePath,mediaUrl, new OssFileUpload.SendCallback() {

					@Override
					public void onPre() {
						LogXhs.printLog("开始上传准备");
						mHandler.sendEmptyMessage(MSG_UP2_OSS_BEGIN);
					}
					@Override
					public void onSuccess(String result,String ossFilePath) {
						LogXhs.printLog("开始提交数据到服务器视频："+"地址为:"+mediaUrl);
						// The media URL must be set on the bean before sumbitReport, which copies
						// it into the request and later into the live update job.
						bean.setMediaurl(mediaUrl);
						mHandler.sendEmptyMessage(MSG_UP2_OSS_SUCC);
						// 上传成功投递稿件
						sumbitReport(bean,draftId);
					}
					@Override
					public void onFailure(String err) {
						LogXhs.printLog("开始提交数据到服务器视频："+"地址为:"+mediaUrl);
						mHandler.sendEmptyMessage(MSG_UP2_OSS_FAIL);
					}
					@Override
					public void onProgress(long currentSize, long totalSize) {
						// Percent as a whole number: 512 of 2048 bytes gives 25.0, sent as 25.
						double dd = ((currentSize*100)/(double)totalSize);
						Message msg = new Message();
						msg.obj = ( int ) dd;
						msg.what = MSG_UP2_OSS_PROGRESS_UPDATE;
						mHandler.sendMessage(msg);
					}
				});
				
			};
		}.start();
		
		
	}
	
	
	/**
	 * Every outcome of onPostExecute posts either a SUCC or a FAIL message, so the counted job is
	 * finished in each case.
	 */
	private void sumbitReport(final ReportSubmitEntity reportSubmitBean,final int draftId) {
		final ReportAction reportAction = new ReportAction(this);
		final DraftReportAction draftReportAction = new DraftReportAction(this);
		final UpdateLiveAction liveAction = new UpdateLiveAction(this);
		reportAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = reportAction.getData();
				// Success needs a ResultModel whose state is success. Only then is the draft
				// deleted (when its id is above 0) and the live update job started with the media
				// URL.
				if (null != object && object instanceof ResultModel) {// sucess
					ResultModel<Integer> statusModel = (ResultModel<Integer>) object;
					if (statusModel.isSuccState()) {
						// success
						if(draftId>0){ // 发布成功,去草稿库删除对应的草稿
							draftReportAction.del(draftId);
						}
						// 更新首页直播活动
						liveAction.beginUpdateJob(new  UploadVideoUpdateJobBean("live/updatejob",reportSubmitBean.getMediaurl()));
						mHandler.sendEmptyMessage(MSG_SEND_REPORT_SUCC);
					} else {
						mHandler.sendEmptyMessage(MSG_SEND_REPORT_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(MSG_SEND_REPORT_FAIL);
				}
			}

		});		
		ReportAddRequestParamter requestParamter = new ReportAddRequestParamter("live/addreport");
		requestParamter.setContent(reportSubmitBean.getContent());
		requestParamter.setDocid(reportSubmitBean.getDocid());
		// Integer.parseInt needs livetype to be a decimal integer string; anything else throws
		// NumberFormatException here, before the request is created.
		requestParamter.setLivetype(Integer.parseInt(reportSubmitBean.getLivetype()));
		requestParamter.setNsaddress(reportSubmitBean.getNsaddress());
		requestParamter.setNslat(reportSubmitBean.getNslat());
		requestParamter.setNslng(reportSubmitBean.getNslng());
		requestParamter.setMediaurl(reportSubmitBean.getMediaurl());
		reportAction.create(requestParamter);
	}
	
	/**
	 * Created without a Looper argument, the handler binds to the thread building the service, the
	 * main thread, so messages from the crop callbacks and the upload thread are handled there in
	 * order. The begin and success messages for crop and upload are no-ops.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MIXED_BEGIN:

                    break;
                case MSG_MIXED_PROGRESS_UPDATE:
                    Intent intent = new Intent();
                    intent.setAction("net.dravator.video.mixed.ACTION");
                    // msg.obj holds an Integer, which is turned into a string and back; a null obj
                    // sends 0.
                    intent.putExtra("percent", Integer.valueOf(msg.obj == null ? "0" : msg.obj.toString()));
                    sendBroadcast(intent);
                    break;
                case MSG_MIXED_SUCC:
                	
                    break;
                case MSG_MIXED_FAIL:
                	finishJob();
                    break;
                case MSG_UP2_OSS_BEGIN:
                	
                    break;
                case MSG_UP2_OSS_PROGRESS_UPDATE:
                    Intent ossPIntent = new Intent();
                    ossPIntent.setAction("net.dravator.video.up2oss.ACTION");
                    ossPIntent.putExtra("percent", Integer.valueOf(msg.obj == null ? "0" : msg.obj.toString()));
                    sendBroadcast(ossPIntent);
                    break;
                case MSG_UP2_OSS_SUCC:
                	
                    break;
                case MSG_UP2_OSS_FAIL:
                	finishJob();
                    break;
                case MSG_SEND_REPORT_SUCC:
                	finishJob();
                    break;
                case MSG_SEND_REPORT_FAIL:
                	finishJob();
                    break;
                default:
                    break;
            }
        }
	};
	
	/**
	 * Stops the service when the count reaches 0 or below, clamping it to 0 so that a later start
	 * counts from 1 again.
	 */
	private void finishJob() {
		runningJobs--;
		if (runningJobs <= 0) {
			runningJobs = 0;
			stopSelf();
		}
	}

	/**
	 * Service被销毁时调用
	 * */
	@Override
	public void onDestroy() {
		LogXhs.i("DemoLog", "TestService -> onDestroy, Thread ID: " + Thread.currentThread().getId());
		super.onDestroy();
	}

}
