/*
 * Holds the messages the share helpers log or write into share parameters. Fixed texts are string
 * constants grouped by area in nested holder classes, and one static method builds the message for
 * an unsupported share type.
 */
package unnamed;

/**
 * The messages the share helpers log or put into share parameters when something goes wrong.
 */
public final class ShareErrors {

    /**
     * The private constructor keeps the class from being instantiated outside itself; only the
     * static members are meant for use.
     */
    private ShareErrors() {
    }

    /**
     * The flag picks the prefix, so unsupportedType(true, "x") gives "share: unsupported share
     * type x" and unsupportedType(false, "x") starts with "params"; a null type is printed as
     * "null".
     */
    public static String unsupportedType(boolean share, String type) {
        return (share ? "share" : "params") + ": unsupported share type " + type;
    }

    public static final class Storage {
        public static final String noExternalStorage = "no external storage: the cache goes to the app's cache directory";
    }

    public static final class Stream {
        public static final String readFailed = "reading the cache file failed";
        public static final String closeFailed = "closing the cache file failed";
    }

    public static final class ImageErrors {
        public static final String LOCAL_IMAGE_ERROR = "the local image is missing or cannot be read";
    }

    public static final class VideoErrors {
        public static final String EMPTY_VIDEO_URL = "the video has no url";
    }

    public static final class CacheErrors {
        public static final String READ_ERROR = "reading the stats cache failed";
    }

    public static final class Response {
        public static final String EMPTY_DATA = "the response has no data";
    }
}
