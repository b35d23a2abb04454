/*
 * Declares a callback that hands a position and a name to its implementer.
 */
package app.callback;

public interface ResultCallback {
    void onResult(int position, String name);
}
