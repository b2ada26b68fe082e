package net.dravator.mainclient.entity.user;

/**
 * Answer of uploading a head picture: the stored picture's URL.
 */
public class UploadImageEntity {

    private String headimage;

    public String getHeadimage() {
        return headimage;
    }
}
