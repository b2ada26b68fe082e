/*
 * Plain holder for one image link, its caption and its pixel size.
 */
package net.dravator.mainclient.mvp.model.entity.picture;

public class PhotoData {

    public String img;
    public String description;
    public int imgHeight;
    public int imgWidth;


}
