/*
 * Orders files by length in bytes, smallest first. The CacheFileManager stored in owner is not
 * read by compare.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * 文件大小排序
 *
 */
public class FileSizeComparator implements Comparator<File> {
    public final CacheFileManager owner;

    public FileSizeComparator(CacheFileManager manager) {
        this.owner = manager;
    }

    @Override // java.util.Comparator
    public int compare(File file, File file2) {
        // File.length() returns 0 for a missing file, so such files sort together with empty ones.
        return Long.valueOf(file.length()).compareTo(Long.valueOf(file2.length()));
    }
}
