// Stand-in for update_app (UpdateAppUtils fork, not served by any registry): checks the version
// through the app's HttpManager, offers the update in a dialog, downloads the APK with progress
// and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vector.update_app.view.NumberProgressBar;

import java.io.File;

import update.UpdateDialogListener;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final UpdateDialogListener dialogListener;
    private final int themeColor;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.dialogListener = builder.dialogListener;
        this.themeColor = builder.themeColor;
    }

    /** Checks the version and shows the update dialog when there is one. */
    public void update() {
        httpManager.checkVersion(updateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean bean) {
                if (bean != null && bean.isUpdate() && !activity.isFinishing()
                        && activity instanceof FragmentActivity) {
                    UpdateDialog dialog = new UpdateDialog();
                    dialog.manager = UpdateAppManager.this;
                    dialog.bean = bean;
                    dialog.setCancelable(!bean.isConstraint());
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "update_app");
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    void download(UpdateAppBean bean, NumberProgressBar progressBar, DialogFragment dialog) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = bean.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
            fileName = activity.getPackageName() + ".apk";
        }
        httpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progressBar.setProgress(0);
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                progressBar.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onResponse(File file) {
                dialog.dismissAllowingStateLoss();
                install(file);
            }

            @Override
            public void onError(String error) {
                dialog.dismissAllowingStateLoss();
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadInProgress() {
            }
        });
    }

    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    /** The offer: title and notes, update and (unless forced) cancel; the update shows progress. */
    public static class UpdateDialog extends DialogFragment {
        UpdateAppManager manager;
        UpdateAppBean bean;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (manager == null) {
                // recreated by the system without its manager: nothing left to offer
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            NumberProgressBar progressBar = new NumberProgressBar(requireContext());
            progressBar.setReachedBarColor(manager.themeColor);
            progressBar.setVisibility(android.view.View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(TextUtils.isEmpty(bean.getUpdateDefDialogTitle())
                            ? bean.getNewVersion() : bean.getUpdateDefDialogTitle())
                    .setMessage(bean.getUpdateLog())
                    .setView(progressBar)
                    .setPositiveButton(android.R.string.ok, null);
            if (!bean.isConstraint()) {
                builder.setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (manager.dialogListener != null) manager.dialogListener.onCancel(bean, this);
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (manager.dialogListener != null && manager.dialogListener.onUpdateClick(bean, this)) {
                    dismissAllowingStateLoss();
                    return;
                }
                v.setEnabled(false);
                progressBar.setVisibility(android.view.View.VISIBLE);
                manager.download(bean, progressBar, this);
            }));
            return dialog;
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private UpdateDialogListener dialogListener;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setUpdateDialogListener(UpdateDialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new IllegalStateException("activity, httpManager and updateUrl are required");
            }
            return new UpdateAppManager(this);
        }
    }
}
