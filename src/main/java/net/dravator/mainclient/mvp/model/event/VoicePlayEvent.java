/*
 * Holds a public mutable int, type, that callers read and write directly; it starts at 0.
 */
package net.dravator.mainclient.mvp.model.event;

public class VoicePlayEvent {
    public int type;
}
