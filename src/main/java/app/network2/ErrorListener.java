package app.network2;

import f.d.c.q_2;

/**
 * Error listener attached to every request from enqueueRequest.
 */
public class ErrorListener implements q_2.a {
}
