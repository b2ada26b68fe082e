/*
 * Carries no data; receivers can only react to its type.
 */
package net.dravator.mainclient.mvp.model.event;

public class EmptyEvent {

}
