/*
 * Declares an empty abstract root type for parameter classes, with no members.
 */
package net.dravator.mainclient.mvp.model.entity.base;

public abstract class BaseParam {

}
