/*
 * Places the cache's FileDirectory in a fixed subdirectory of the given folder, without creating
 * it.
 */
package app.storage;

import java.io.File;

import reporting.DataSource;

public final class CacheStorage {

    public final FileDirectory directory;

    public CacheStorage(File dir, DataSource r) {
        // This is only a path; FileDirectory.initialize creates the directory.
        File realDirPath = new File(dir, "com.five_corp");
        this.directory = new FileDirectory(realDirPath, r);
    }
}
