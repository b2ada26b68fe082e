package com.dravator.luck.picture.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.broadcast.BroadcastAction;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * External preview of picked pictures that hands the pictures still left back to the opener:
 * the served preview screen deletes by broadcasting the deleted position; this screen keeps its
 * own copy of the list in step and returns it as EXTRA_PREVIEW_LIST when it closes.
 */
public class PictureExternalPreviewActivity extends com.luck.picture.lib.PictureExternalPreviewActivity {

    public static final String EXTRA_PREVIEW_LIST = "extra_preview_list";

    private final ArrayList<LocalMedia> remaining = new ArrayList<>();

    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            int position = extras == null ? -1 : extras.getInt(PictureConfig.EXTRA_PREVIEW_DELETE_POSITION, -1);
            if (position >= 0 && position < remaining.size()) {
                remaining.remove(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<LocalMedia> list = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        if (list != null) {
            remaining.addAll(list);
        }
        super.onCreate(savedInstanceState);
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver,
                BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_PREVIEW_LIST, remaining);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver,
                BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
        super.onDestroy();
    }
}
