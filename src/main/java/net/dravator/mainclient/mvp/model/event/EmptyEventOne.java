/*
 * Carries no data; declares only an explicit public no-argument constructor.
 */
package net.dravator.mainclient.mvp.model.event;

public class EmptyEventOne {
    public EmptyEventOne() {
    }
}
