package net.dravator.mainclient.v4video.entity;

import java.io.Serializable;

/**
 * One video listed under a video's detail.
 */
public class VideoEntity implements Serializable {

}
