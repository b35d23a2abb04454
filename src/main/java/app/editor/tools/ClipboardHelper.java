/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing any clip
 * already there.
 */
package app.editor.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(clip);
    }
}
