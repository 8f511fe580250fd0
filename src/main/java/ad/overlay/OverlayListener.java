/*
 * Marker type with no methods; AdOverlayView casts its listener to AppCore.
 */
package ad.overlay;

public interface OverlayListener {
}
