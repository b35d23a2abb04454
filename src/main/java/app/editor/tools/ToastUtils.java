/*
 * Shows a short toast from any thread, always on the main thread, through one Handler bound to the
 * main looper.
 */
package app.editor.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.su.srnv.app.App;

public class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short Toast on the application context. From another thread the Toast is posted to
     * the main looper. Before App.onCreate has set the context nothing is shown.
     */
    public static void showToast(String message) {
        Context context = App.getAppContext();
        if (context == null) {
            return;
        }
        // Comparing loopers shows whether this call already runs on the main thread, where the
        // toast can be shown at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
