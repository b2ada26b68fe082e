/*
 * Builds a column of three buttons in code, aligned to the bottom of the screen. The first two
 * buttons start the camera or the album for a result. The third button, like a failure to launch
 * either app, ends the activity with RESULT_CANCELED. onActivityResult writes the returned picture
 * to a new, time-named file in the cache folder and returns its path, or cancels when nothing
 * usable came back.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one picture for the caller: taken with the camera or chosen from the album. The picture
 * is written to a file in the cache folder and its path goes back under "filePath" with
 * RESULT_OK; cancelling returns RESULT_CANCELED.
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	private Button btnTakePhoto;
	private Button btnPickPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.BOTTOM);
		btnTakePhoto = addButton(layout, "拍照");
		btnPickPhoto = addButton(layout, "从相册选择");
		// No reference to this button is kept; onClick treats any button other than the first two
		// as cancel.
		addButton(layout, "取消");
		setContentView(layout);
	}

	private Button addButton(LinearLayout layout, String text) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(this);
		layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return button;
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == btnTakePhoto) {
				// The return skips the cancel below, so the activity stays open while the camera
				// or album is running.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
				return;
			} else if (v == btnPickPhoto) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
				return;
			}
		} catch (Exception e) {
			// no camera or album app: fall through and cancel
		}
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;
		// A cancelled pick, a null intent or an unknown request code leaves path null, which
		// cancels the result.
		if (resultCode == RESULT_OK && data != null) {
			try {
				// The file name carries the current time in milliseconds. The file is only created
				// when one of the branches below writes to it.
				File file = new File(getCacheDir(), "select_pic_" + System.currentTimeMillis() + ".jpg");
				if (requestCode == REQUEST_CAMERA && data.getExtras() != null
						&& data.getExtras().get("data") instanceof Bitmap) {
					// Without an output file the camera hands back its picture in "data".
					OutputStream out = new FileOutputStream(file);
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					path = file.getAbsolutePath();
				} else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
					// copy returns false when the resolver gives no stream, which leaves path
					// null.
					path = copy(data.getData(), file) ? file.getAbsolutePath() : null;
				}
			} catch (Exception e) {
				// Any failure while writing cancels the result instead of returning the path of a
				// partly written file.
				path = null;
			}
		}
		if (path != null) {
			Intent result = new Intent();
			result.putExtra("filePath", path);
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private boolean copy(Uri uri, File file) throws Exception {
		InputStream in = getContentResolver().openInputStream(uri);
		if (in == null) {
			return false;
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// Copies in 8192-byte chunks until read returns -1 at the end of the stream. The
				// nested finally blocks close the output and then the input, even when a write
				// fails.
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return true;
	}
}
