package net.dravator.mainclient.v4picture.entity;

import java.io.Serializable;

/**
 * One picture story of the picture list.
 */
public class Picture implements Serializable {

}
