/*
 * Builds the app's storage folder paths under external storage. Each is computed once when the
 * class loads and ends with a slash, so a file name can be appended directly.
 */
package app.storage;

import android.os.Environment;

public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/森燃小说/";
    public static final String novelDir = rootDir + "小说/";
    public static final String coverDir = rootDir + "封面/";
    public static final String fontDir = rootDir + "字体/";
    public static final String trashDir = rootDir + "垃圾桶/";
    public static final String groupDir = rootDir + "分组/";
    public static final String screenshotDir = rootDir + "截图/";
}
