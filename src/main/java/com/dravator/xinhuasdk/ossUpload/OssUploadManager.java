package com.dravator.xinhuasdk.ossUpload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.dravator.xinhuasdk.ossUpload.oss.ObjectKeyCreator;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.service.DefaultTaskService;
import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.TaskExtraInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts uploads of local files to OSS: the builder collects the credentials provider, how each
 * file's endpoint, bucket and object key are found, the task ids and the service class; upload()
 * starts and binds that service and hands it the files as one task group. Results come back as
 * broadcasts (see UploadTaskReceiver).
 */
public class OssUploadManager {
    private final Context mContext;
    private final OssConfig mOssConfig;
    private final Class<? extends TaskService> mServiceClass;
    private final boolean mShowNotification;
    private final ArrayList<String> mTaskIds;
    private final List<String> mFilePaths;

    private OssUploadManager(Builder builder) {
        mContext = builder.context.getApplicationContext();
        mOssConfig = new OssConfig();
        mOssConfig.setCredentialsProvider(builder.credentialsProvider);
        mOssConfig.setEndpointCreator(builder.endpointCreator);
        mOssConfig.setBucketNameCreator(builder.bucketNameCreator);
        mOssConfig.setObjectKeyCreator(builder.objectKeyCreator);
        mServiceClass = builder.serviceClass;
        mShowNotification = builder.showNotification;
        mTaskIds = builder.taskIds;
        mFilePaths = builder.filePaths;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void upload(String... paths) {
        upload(Arrays.asList(paths));
    }

    /**
     * Uploads the given files (or, when none are given, those set on the builder).
     */
    public void upload(List<String> paths) {
        final List<String> files = new ArrayList<>(paths == null || paths.isEmpty() ? mFilePaths : paths);
        if (files.isEmpty()) return;
        Intent intent = new Intent(mContext, mServiceClass);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ENABLE_NOTIFICATION", mShowNotification);
        bundle.putStringArrayList("TASK_ID_LIST", mTaskIds);
        intent.putExtras(bundle);
        mContext.startService(intent);
        mContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                TaskService service = ((TaskService.TaskBinder) binder).getService();
                if (service != null) {
                    service.setOssConfig(mOssConfig);
                    service.executeTaskGroup(new TaskExtraInfo(), false, false, files);
                }
                mContext.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static class Builder {
        private final Context context;
        private OSSAuthCredentialsProvider credentialsProvider;
        private ObjectKeyCreator endpointCreator;
        private ObjectKeyCreator bucketNameCreator;
        private ObjectKeyCreator objectKeyCreator;
        private Class<? extends TaskService> serviceClass = DefaultTaskService.class;
        private boolean showNotification;
        private ArrayList<String> taskIds = new ArrayList<>();
        private List<String> filePaths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        /** Uploads always run in the task service ({@link #serviceClass}); callers ask for it explicitly. */
        public Builder setUseService(boolean useService) {
            return this;
        }

        public OssUploadManager build() {
            return new OssUploadManager(this);
        }

        // Credentials (STS).

        public Builder setCredentialProvider(OSSAuthCredentialsProvider provider) {
            this.credentialsProvider = provider;
            return this;
        }

        // Endpoint of a file.

        public Builder setEndpointProvider(ObjectKeyCreator creator) {
            this.endpointCreator = creator;
            return this;
        }

        // Bucket of a file.

        public Builder setBucketProvider(ObjectKeyCreator creator) {
            this.bucketNameCreator = creator;
            return this;
        }

        // Object key (path in the bucket) of a file.

        public Builder setObjectKeyProvider(ObjectKeyCreator creator) {
            this.objectKeyCreator = creator;
            return this;
        }

        // Service running the uploads.

        public Builder setServiceClass(Class<? extends TaskService> serviceClass) {
            if (serviceClass != null) this.serviceClass = serviceClass;
            return this;
        }

        // Progress notification of the service.

        public Builder setShowNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        // Task ids, one per file in order (a missing id is made from the file).

        public Builder taskIds(List<String> ids) {
            this.taskIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
            return this;
        }

        // Files to upload when upload() gets none.

        public Builder setFilePaths(List<String> paths) {
            this.filePaths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
            return this;
        }
    }
}
