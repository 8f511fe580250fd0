package app.network2;

import lib.net.http.ElementName;

/**
 * Error listener attached to every request from enqueueRequest.
 */
public class ErrorListener implements ElementName.ErrorListener {
}
