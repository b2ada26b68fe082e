/*
 * Has no fields or methods; an instance conveys only its type.
 */
package net.dravator.mainclient.mvp.model.event;

public class SignalEvent8 {


}
