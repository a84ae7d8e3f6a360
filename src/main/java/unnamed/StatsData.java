package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The ids of the cached stats records read for one upload, per table, so that they can be deleted
 * once the upload went through; and the size of the cache.
 */
public class StatsData {
    public final ArrayList<Integer> seList = new ArrayList<>();
    public final ArrayList<Integer> authList = new ArrayList<>();
    public final ArrayList<Integer> userInfoList = new ArrayList<>();
    public final ArrayList<Integer> dauList = new ArrayList<>();
    public final ArrayList<Integer> statsList = new ArrayList<>();

    /**
     * The size of the cache database in bytes; 0 before the app is set up or while there is none.
     */
    public static double getCacheSize() {
        Context context = AppRouter.getAppContext();
        if (context == null) {
            return 0;
        }
        File file = CacheStore.getDatabaseFile(context);
        return file.exists() ? file.length() : 0;
    }

    public static ArrayList<Integer> getSeList(StatsData data) {
        return data.seList;
    }

    public static ArrayList<Integer> getAuthList(StatsData data) {
        return data.authList;
    }

    public static ArrayList<Integer> getUserInfoList(StatsData data) {
        return data.userInfoList;
    }

    public static ArrayList<Integer> getDauList(StatsData data) {
        return data.dauList;
    }

    public static ArrayList<Integer> getStatsList(StatsData data) {
        return data.statsList;
    }
}
