/*
 * Holds a single fileType. The no-arg constructor sets it to 1, and the other constructor takes
 * any int without a check.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

public class STSParam {
    int fileType;

    public STSParam() {
        this.fileType = 1;
    }

    public STSParam(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
