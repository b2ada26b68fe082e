/*
 * Previews a recorded video whose path arrives in the arguments, and copies it to a new file on
 * demand for saving or sharing. The copy runs on BackgroundExecutor, and its result is posted to a
 * main-looper SaveResultHandler: what 1 means saved (obj holds the new path), what 0 means failed,
 * and arg1 is 1 when the copy was for sharing. Toasts appear only for plain saves. A successful
 * copy is also sent to the media scanner, and shared paths go to the host activity, which must
 * implement OnVideoShareClickListener. On destroy the whole video directory is deleted in the
 * background.
 */
package com.netease.insightar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.insightar.commonbase.utils.VideoFileUtils;
import com.netease.insightar.commonbase.utils.thread.BackgroundExecutor;
import com.netease.insightar.commonbase.widgets.player.VideoPreviewPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoPreviewFragment extends Fragment {

	public static final String VIDEO_PREVIEW_PATH = "video_preview_path";


	/**
	 * Holds the fragment weakly so a pending result does not keep a finished fragment alive; the
	 * message is dropped once the fragment has been collected.
	 */
	static class SaveResultHandler extends Handler {
		private WeakReference<VideoPreviewFragment> fragmentRef;
		SaveResultHandler(VideoPreviewFragment fragment){
			// Bound to the main looper, so results from the background copy are handled on the UI
			// thread whichever thread sends them.
			super(Looper.getMainLooper());
			fragmentRef = new WeakReference<>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VideoPreviewFragment fragment = fragmentRef.get();
			if(fragment != null){
				// what selects the outcome and arg1 carries the share flag; any other what is
				// ignored.
				switch (msg.what) {
					case 0:
						// 保存失败
						fragment.showSaveError(msg.arg1);
						break;
					case 1:
						// 保存成功
						fragment.onVideoSaved(msg.arg1, (String)msg.obj);
						break;
					default:
						break;
				}
			}
		}
	}


	/**
	 * Source file read from the arguments in onCreate; it stays null if no arguments were given.
	 */
	private String videoPath;
	private VideoPreviewPlayer videoPlayer;
	private OnVideoShareClickListener shareListener;
	private SaveResultHandler saveHandler;

	public static VideoPreviewFragment newInstance(String path) {
		Bundle args = new Bundle();
		args.putString(VIDEO_PREVIEW_PATH, path);
		VideoPreviewFragment fragment = new VideoPreviewFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			videoPath = getArguments().getString(VIDEO_PREVIEW_PATH);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.insight_ar_fragment_video_preview, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		videoPlayer = view.findViewById(R.id.ar_insight_video_player);
		// Passing false turns off looping, and the player removes its play button here, so taps on
		// the video itself pause and restart it.
		videoPlayer.setVideoPath(videoPath, false);

		// Created before the buttons are wired, so any save started by a tap has a handler to post
		// to.
		saveHandler = new SaveResultHandler(this);

		ImageView backButton = view.findViewById(R.id.ar_insight_preview_back);
		RelativeLayout saveButton = view.findViewById(R.id.ar_insight_save_video);
		RelativeLayout shareButton = view.findViewById(R.id.ar_insight_share_video);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveVideo(true);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					saveVideo(false);
				}
			}
		});
	}


	/**
	 * Each call copies videoPath to a fresh path from createVideoPath, so repeated taps make
	 * separate files. For a share, the host listener is called on the background thread before the
	 * result is posted. An IOException from creating the path or copying posts the failure message
	 * instead and skips the listener.
	 */
	private void saveVideo(final boolean shareVideo){
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String outPath = VideoFileUtils.createVideoPath();
					VideoFileUtils.copyVideo(videoPath, outPath, false);

					// Read once into a local because onDetach may null the field on the main
					// thread between the check and the call.
					OnVideoShareClickListener listener = shareListener;
					if(listener != null && shareVideo){
						listener.onVideoShareClick(outPath);
					}
					// Example: a share copied to outPath sends what 1, arg1 1 and obj outPath; a
					// plain save sends the same with arg1 0.
					saveHandler.obtainMessage(1, shareVideo ? 1 : 0, 0, outPath).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					saveHandler.obtainMessage(0, shareVideo ? 1 : 0, 0).sendToTarget();
				}
			}
		}, true);
	}

	/**
	 * shareErr is the share flag from arg1; a value of 1 suppresses the toast. The handler already
	 * runs on the main thread, so runOnUiThread runs the toast at once.
	 */
	private void showSaveError(int shareErr){
		if(getActivity() != null && shareErr != 1) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void onVideoSaved(int shareErr, String path){
		// The media scan runs for shares and saves alike, so the copied file is indexed either
		// way.
		if(getContext() != null){
			getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		}
		if(getActivity() != null && shareErr != 1) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Attach throws a RuntimeException unless the host implements OnVideoShareClickListener.
		if (context instanceof OnVideoShareClickListener) {
			shareListener = (OnVideoShareClickListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnVideoShareClickListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		videoPlayer.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

		videoPlayer.onPaused();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The context is taken here, while still attached, because the background task may run
		// after onDetach, when getContext returns null.
		final Context context = getContext();
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				VideoFileUtils.deleteDir(VideoFileUtils.getVideoDir(context));

			}
		}, true);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared so a background save that finishes later does not call into a detached activity.
		shareListener = null;
	}

	/**
	 * Called on a background thread with the path of the copied file.
	 */
	public interface OnVideoShareClickListener {

		void onVideoShareClick(String videoPath);
	}
}
