/*
 * A single-method callback, so callers can pass a lambda.
 */
package app.upload;

/**
 * Receives an UploadTask's result code on the main looper: 0 no network, 1 failure, 2 success.
 */
public interface ResultCallback {
    void onResult(int code);
}
