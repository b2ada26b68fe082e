/*
 * Handles a typed FloorEvent and returns the Comment it produced.
 */
package net.dravator.ui;

import java.util.EventListener;

public interface ReplyListener<T> extends EventListener {
	
	Comment replyEvent(final FloorEvent<T> event);

}
