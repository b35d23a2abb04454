/*
 * Posts a JSON body with an API key header through AppLog's network client, then reports the
 * outcome as a code posted to the main thread: 0 when no network is available, 1 when anything
 * throws. The callback therefore runs on the main looper, whatever thread runs the task.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadTask implements Runnable {

    /**
     * Created once when the class loads and shared by every task.
     */
    public static final Handler mainHandler;
    public String url;
    public String apiKey;
    public String body;
    public Context context;
    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public final ResultCallback callback;

    public UploadTask(String url,String apiKey, String body, ResultCallback callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }
    @Override
    public void run() {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                mainHandler.post(new ResultNotifier(this, 0));
                return;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY",apiKey);

            // The body is encoded with the platform default charset, and the response is not
            // examined, so only a thrown error counts as failure.
            AppLog.getNetClient().post(url, body.getBytes(), headers);
            // Code 2 is success.
            mainHandler.post(new ResultNotifier(this, 2));
        } catch (Throwable t) {
            t.printStackTrace();
            mainHandler.post(new ResultNotifier(this, 1));
        }
    }
}
