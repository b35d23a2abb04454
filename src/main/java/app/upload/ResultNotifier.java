/*
 * Delivers a stored result code to an upload task's callback when run, doing nothing if the task
 * has no callback.
 */
package app.upload;

public class ResultNotifier implements Runnable {
    public final UploadTask task;
    public final int code;

    public ResultNotifier(UploadTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        final ResultCallback callback = task.callback;
        if (callback != null) {
            callback.onResult(code);
        }
    }
}
