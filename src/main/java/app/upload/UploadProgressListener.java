package app.upload;

public class UploadProgressListener {
}
