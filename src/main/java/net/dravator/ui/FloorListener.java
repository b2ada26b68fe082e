/*
 * Callback for receiving FloorEvent notifications as a standard EventListener.
 */
package net.dravator.ui;

import java.util.EventListener;

public interface FloorListener extends EventListener {

	void floorEvent(final FloorEvent event);
	
}
