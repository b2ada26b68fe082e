/*
 * Empty Serializable class with no fields or methods.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
public class NewsSLogEntity implements Serializable {
}
