/*
 * Creates the app's storage folders by passing each StoragePaths folder to FileUtils.createDir,
 * whose mkdirs also makes missing parents and leaves existing folders untouched.
 */
package app.editor.tools;

import app.storage.StoragePaths;

public class AppDirInitializer {

    /**
     * Creates every folder of StoragePaths that does not exist yet.
     */
    public static void createAppDirs() {
        String[] dirs = {StoragePaths.rootDir, StoragePaths.novelDir, StoragePaths.coverDir, StoragePaths.fontDir,
                StoragePaths.trashDir, StoragePaths.groupDir, StoragePaths.screenshotDir};
        for (String dir : dirs) {
            FileUtils.createDir(dir);
        }
    }
}
