/*
 * Runnable posted on the overlay's handler that detaches the web view, ignoring failures, then
 * clears both the web view and container references.
 */
package ad.overlay;

public class RemoveViewTask implements Runnable {

  public final AdOverlayView owner;

  public RemoveViewTask(AdOverlayView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.containerRef != null) {
      try {
        this.owner.containerRef.get().removeView(this.owner.webView);
      } catch (Exception e) {
      }

      this.owner.webView = null;
      this.owner.containerRef = null;
    }
  }
}
