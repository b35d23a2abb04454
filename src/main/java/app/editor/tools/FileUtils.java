/*
 * Wraps java.io file access for the app's text-file storage and turns picked Uris into file paths.
 * Every method takes plain string paths. Failures are printed and give null, false or an empty
 * list instead of an exception, so callers check results rather than catch. Methods that write or
 * move create the parent folder first. getFilePath tries the cheapest route to a real path first
 * and copies the content only as a last resort, and getImageUri and loadBitmap then work with file
 * Uris as well as content Uris.
 */
package app.editor.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The app keeps its books as folders of small UTF-8 text files, so every read and write of them
 * goes through here.
 */
public class FileUtils {

    /**
     * The plain files of a folder, sorted by name. A missing folder gives an empty list, and the
     * list can be changed (callers sort it).
     */
    public static List<File> listFiles(String dir) {
        return list(dir, false);
    }

    /**
     * The sub-folders of a folder, sorted by name, in the same way as listFiles.
     */
    public static List<File> listSubDirs(String dir) {
        return list(dir, true);
    }

    private static List<File> list(String dir, boolean dirs) {
        // File.listFiles gives null when the path is not a folder or an I/O error occurs. The
        // filter keeps either only folders or only plain files, so other entries appear in neither
        // list.
        File[] files = new File(dir).listFiles(f -> dirs ? f.isDirectory() : f.isFile());
        List<File> list = new ArrayList<>();
        if (files != null) {
            list.addAll(Arrays.asList(files));
            // Names compare in String order, so case matters and digits sort as text: "10" comes
            // before "9".
            list.sort(Comparator.comparing(File::getName));
        }
        return list;
    }

    /**
     * The whole text of a file, or null when it does not exist or cannot be read.
     */
    public static String readText(String path) {
        File file = new File(path);
        // A folder and a missing path both end here, so null stands for both absent and
        // unreadable.
        if (!file.isFile()) {
            return null;
        }
        try {
            // The whole file is read into memory at once. Bytes that are not valid UTF-8 become
            // replacement characters instead of causing a failure.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file's text, creating its folder first. Null text writes nothing, and the file
     * keeps what it had.
     */
    public static void writeText(String text, String path) {
        if (text == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
            // below throws, and that error is only printed.
            parent.mkdirs();
        }
        // Opening the stream truncates an existing file, so its old text is gone before the new
        // bytes are written.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing path is left alone.
     */
    public static void deleteRecursively(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion. Children
        // go first because File.delete removes only an empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The delete result is ignored, so the caller gets no sign of an entry that could not be
        // removed.
        file.delete();
    }

    /**
     * Moves a file or folder to a new path. It fails, returning false, when the target already
     * exists as a non-empty folder.
     */
    public static boolean renameFile(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The parent is created first because renameTo does not create folders, and its boolean
        // result is passed straight back.
        return new File(from).renameTo(target);
    }

    /**
     * Makes sure the file exists, creating an empty one and its folder when it is missing.
     */
    public static void prepareFile(String path) {
        File file = new File(path);
        // An existing path is left as it is, even when it is a folder.
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file path behind a picked Uri. A file Uri gives its path; a content Uri gives the file of
     * an external storage document or of the media store's _data column, and otherwise its content
     * is copied into the app's files folder ("picked/<millis>_<name>") and that copy's path is
     * returned. Null when nothing can be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any other scheme, including a null one, returns the path part without checking that the
        // file exists.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // file:// Uris and bare paths
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())
                && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:Download/a.txt".
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            // Only the primary volume maps to a path. Ids of other volumes fall through to the
            // column query and then to the copy.
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        String data = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The column value is used only when that file can actually be read, because it may name a
        // path the app cannot open.
        if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
            return data;
        }
        return copyToFiles(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Providers that do not know the column throw; the caller falls back.
        }
        return null;
    }

    private static String copyToFiles(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            // When both sources give no name, String.valueOf below turns null into "null". getName
            // keeps only the part after the last '/', so the copy always lands directly in
            // "picked".
            name = uri.getLastPathSegment();
        }
        // The name keeps its extension, which SRContentTextView uses to tell image lines.
        File file = new File(new File(context.getFilesDir(), "picked"),
                System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Some providers give a null stream. In that case nothing is created and null is
            // returned.
            if (in == null) {
                return null;
            }
            // The folder is made only once there is content to copy.
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // A partly written copy is deleted before null is returned.
            file.delete();
            return null;
        }
    }

    /**
     * A file Uri for a path, for loading inside the app (Glide, loadBitmap). Null for a null path.
     */
    public static Uri getImageUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        // The file is not checked. A missing path still gives a Uri, and loadBitmap then fails to
        // open it and returns null.
        return Uri.fromFile(new File(path));
    }

    /**
     * Decodes the image behind a Uri, or null when it cannot be opened or decoded.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, and that null is passed on.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
