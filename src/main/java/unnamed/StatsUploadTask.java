/*
 * Collects cached statistics into one JSON payload and hands it to the listener. It reads the s_e,
 * auth, userinfo and dau tables from CacheStore within a shrinking byte budget, plus the stats
 * table when the cache is large or type is 24583. Non-empty arrays are nested under "share". The
 * listener gets null when every array is empty or the payload exceeds 1048576 bytes. When the
 * cache is 5 MiB or more, the stats table is deleted and the listener is not called at all.
 */
package unnamed;

import android.content.Context;

import com.my.umeng.socialize.net.dplus.cache.DplusCacheListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsUploadTask implements Runnable {
    public final StatsData statsHolder;
    public final Context context;
    public final int type;
    public final DplusCacheListener listener;

    public StatsUploadTask(StatsData statsHolder, Context context, int type, DplusCacheListener listener) {
        this.statsHolder = statsHolder;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        double cacheSize = StatsData.getCacheSize();
        JSONObject jSONObjectStats = null;
        // 如果缓存的文件大于等于5M，就清除
        if (cacheSize >= 5242880.0) {
            // In this case the task returns before building any payload, so the listener receives
            // no call.
            CacheStore.getInstance(AppRouter.getAppContext()).deleteTable("stats");
            return;
        }

        // 缓存接近单包上限时为true
        boolean hasSpace = true;
        // The budget starts at 1 MiB and shrinks by the serialized size of each array read, so
        // later tables get only what remains.
        double maxSize = 1048576.0;
        // hasSpace becomes false when cacheSize is below 1024000 bytes. For example, 500000 gives
        // false, while 1030000 keeps it true.
        if (1048576.0 > cacheSize + 24576.0) {
            hasSpace = false;
        }

        try {
            JSONObject subStats = new JSONObject();
            jSONObjectStats = new JSONObject();
            JSONObject jSONObjectSubStats = new JSONObject();

            // 上传所有的s_e表的正常数据
            JSONArray seArr = CacheStore.getInstance(context).readTable("s_e", StatsData.getSeList(statsHolder),
                    (maxSize - 1024.0), hasSpace);
            // s_e is read with 1024 bytes held back, and that reserve is subtracted along with its
            // size. An s_e array of 10000 bytes leaves 1048576 - 11024 = 1037552 for auth.
            maxSize -= (seArr.toString().getBytes().length + 1024.0);


            // 上传缓存的数据
            JSONArray authArr = CacheStore.getInstance(context).readTable("auth", StatsData.getAuthList(statsHolder),
                    maxSize, hasSpace);
            maxSize -= authArr.toString().getBytes().length;


            JSONArray userInfoArr = CacheStore.getInstance(context).readTable("userinfo",
                    StatsData.getUserInfoList(statsHolder), maxSize, hasSpace);
            maxSize -= userInfoArr.toString().getBytes().length;

            JSONArray dauArr = CacheStore.getInstance(context).readTable("dau", StatsData.getDauList(statsHolder),
                    maxSize, hasSpace);
            maxSize -= dauArr.toString().getBytes().length;


            JSONArray statsSubArr = new JSONArray();
            // 收集stats的数据
            cacheSize = StatsData.getCacheSize();
            if (cacheSize >= 524288.0 || type == 24583) {
                statsSubArr = CacheStore.getInstance(context).readTable("stats", StatsData.getStatsList(statsHolder),
                        maxSize, hasSpace);
            }

            // Empty arrays are left out of the "share" object.
            if (dauArr.length() != 0) {
                jSONObjectSubStats.put("dau", dauArr);
            }

            if (seArr.length() != 0) {
                jSONObjectSubStats.put("s_e", seArr);
            }

            if (authArr.length() != 0) {
                jSONObjectSubStats.put("auth", authArr);
            }

            if (userInfoArr.length() != 0) {
                jSONObjectSubStats.put("userinfo", userInfoArr);
            }

            if (cacheSize >= 524288.0 || type == 24583) {
                if (statsSubArr.length() != 0) {
                    jSONObjectSubStats.put("stats", statsSubArr);
                }
            }

            jSONObjectStats.put("share", jSONObjectSubStats);

            // 检测是否没有缓存的日志了
            if (seArr.length() == 0 && authArr.length() == 0 && userInfoArr.length() == 0 && dauArr.length() == 0
                    && statsSubArr.length() == 0) {
                jSONObjectStats = null;
            }
        } catch (JSONException e) {
            // After a JSONException the listener still receives jSONObjectStats as it stood, which
            // can be an object without the "share" key.
            ExceptionLogger.log(ShareErrors.CacheErrors.READ_ERROR, e);
        }

        // 判断NET包没有接口限制下的长度
        if (jSONObjectStats != null) {
            // A payload over 1048576 bytes is replaced by null rather than delivered.
            if (jSONObjectStats.toString().getBytes().length > 1048576) {
                listener.a(null);
                return;
            }
        }

        listener.a(jSONObjectStats);
    }

}
