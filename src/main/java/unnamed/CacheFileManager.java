/*
 * Creates empty, uniquely named files in an "umeng_cache" folder and reads files back into byte
 * arrays. The constructor records the app cache directory path. getCacheDir2 uses that path only
 * when external storage gives no path. createCacheFile joins that folder with an MD5-derived name
 * from generateFileName. Errors go to ExceptionLogger, and readBytes returns ShareDefaults'
 * default bytes instead of throwing.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.shy.andbase.utils.AndTextUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CacheFileManager {

    /**
     * Built when the class loads, so AppRouter must already be able to return the app context at
     * that point.
     */
    public static CacheFileManager instance = new CacheFileManager();
    public String cacheDirPath = "";

    public CacheFileManager() {
        try {
            // If resolving the canonical path throws, cacheDirPath stays empty and getCacheDir2
            // falls through to ShareDefaults' default path.
            cacheDirPath = AppRouter.getAppContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            ExceptionLogger.logException(e);
        }
    }


    public static CacheFileManager getInstance() {
        if (null == instance) {

            return new CacheFileManager();
        }
        return instance;
    }


    public File createCacheFile() throws IOException {
        // Two calls in the same millisecond produce the same name, so the second call deletes and
        // recreates the first call's file.
        File cacheFile = new File(getCacheDir2(), generateFileName());
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        cacheFile.createNewFile();
        return cacheFile;
    }

    public File getCacheDir2() throws IOException {
        String cacheDirPath1;

        // Prefer external storage, then the app cache dir, then the default path.
        if (Environment.getExternalStorageDirectory() != null &&
                !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath())) {
            cacheDirPath1 = Environment.getExternalStorageDirectory().getCanonicalPath();
        } else if (!TextUtils.isEmpty(cacheDirPath)) {
            cacheDirPath1 = cacheDirPath;
            ExceptionLogger.logMessage(((ShareErrors.Storage) null).noExternalStorage);
        } else {
            cacheDirPath1 = ShareDefaults.getDefaultPath();
            ExceptionLogger.logMessage(((ShareErrors.Storage) null).noExternalStorage);
        }

        // All three branches end in this same subfolder, and mkdirs creates any missing parent
        // folders.
        cacheDirPath1 = cacheDirPath1 + ("/umeng_cache/");

        File cacheDir = new File(cacheDirPath1);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public String generateFileName() {

        String name = String.valueOf(System.currentTimeMillis());
        name = AndTextUtil.getMD5ofStr(name);

        return name;
    }

    /**
     * 获取存储文件的字节数组
     */
    public byte[] readBytes(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream stream = null;
        try {

            fis = new FileInputStream(file);
            stream = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1 at end of file, so the whole file
            // ends up in memory.
            byte[] buffer = new byte[4096];
            int len;

            while ((len = fis.read(buffer)) != -1) {
                stream.write(buffer, 0, len);
            }

            byte[] bytes = stream.toByteArray();

            return bytes;
        } catch (Throwable e) {
            ExceptionLogger.logMessageWithException(ShareErrors.Stream.readFailed, e);
            // Any Throwable, including a missing file, yields the default bytes rather than an
            // exception.
            return ShareDefaults.getDefaultBytes();
        } finally {
            // Runs on both success and failure; a failure while closing is only logged.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                ExceptionLogger.logMessageWithException(ShareErrors.Stream.closeFailed, e);
            }
        }
    }

}
