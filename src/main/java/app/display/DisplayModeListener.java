package app.display;

/**
 * A listener that will be updated when a device's physical display's mode
 * (resolution, framerate) changes.
 */
public interface DisplayModeListener {
	/**
	 * Called with the display mode now in effect.
	 */
	void onModeChanged(DisplayModes.DisplayMode newMode);
}
