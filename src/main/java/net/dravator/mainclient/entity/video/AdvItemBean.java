package net.dravator.mainclient.entity.video;

import java.io.Serializable;

/**
 * An advertisement placed in a video list.
 */
public class AdvItemBean implements Serializable {

}
