/*
 * Holds the header part of a recognition message as Gson maps it. The namespace, name and status
 * fields bind by their own names, while message_id, task_id and status_text use SerializedName to
 * map snake_case JSON keys onto camelCase fields. It is nested in RecognizeInfo next to
 * PayloadInfo.
 */
package app.recognize;

import com.google.gson.annotations.SerializedName;

public class HeaderInfo {

    private String namespace;
    private String name;
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("status_text")
    private String statusText;
    /**
     * Being a primitive long, it stays at 0 when the status key is absent rather than becoming
     * null.
     */
    private long status;

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * String fields are wrapped in single quotes and status is not, so a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "HeaderInfo{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                ", messageId='" + messageId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", statusText='" + statusText + '\'' +
                ", status=" + status +
                '}';
    }
}
