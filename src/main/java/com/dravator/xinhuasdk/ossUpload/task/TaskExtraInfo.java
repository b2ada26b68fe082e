package com.dravator.xinhuasdk.ossUpload.task;

import java.io.Serializable;

/**
 * Data a caller attaches to a group of upload tasks; the service hands it to every task of the
 * group (Task.getTaskExtraInfo).
 */
public class TaskExtraInfo implements Serializable {
}
