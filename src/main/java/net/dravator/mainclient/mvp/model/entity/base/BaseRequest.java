/*
 * Declares an empty abstract root type for request classes, with no members.
 */
package net.dravator.mainclient.mvp.model.entity.base;

public abstract class BaseRequest {

}
