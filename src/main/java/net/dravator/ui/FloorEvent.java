package net.dravator.ui;

import java.util.EventObject;

/**
 * Event handed to FloorListener and ReplyListener; T is the type the ReplyListener works on.
 */
public class FloorEvent<T> extends EventObject {

	public FloorEvent(final Object source) {
		super(source);
	}

}
