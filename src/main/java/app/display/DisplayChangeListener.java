/*
 * Relays display changes to the owning DisplayService by posting a message with code 1 to the
 * owner's handler, while added and removed displays are ignored.
 */
package app.display;

import android.hardware.display.DisplayManager;
import android.os.Message;

public class DisplayChangeListener implements DisplayManager.DisplayListener {

	public final DisplayService owner;
	
	public DisplayChangeListener(DisplayService owner) {
	  this.owner = owner;
	}
	
	/**
	 * Added and removed displays trigger nothing, and only onDisplayChanged posts a message.
	 */
	@Override
	public void onDisplayAdded(int displayId) {
	}

	@Override
	public void onDisplayRemoved(int displayId) {
	}

	@Override
	public void onDisplayChanged(int displayId) {
		this.owner.displayManager.getDisplay(displayId).toString();
		
		// Notify the owner's handler that the display has changed
		Message updateMessage = this.owner.handler.obtainMessage(1);
		updateMessage.sendToTarget();
	}

}
