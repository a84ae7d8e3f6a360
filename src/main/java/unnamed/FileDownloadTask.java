/*
 * Downloads one OkHttp request on a background thread and saves the body under the file_cache
 * directory. doInBackground builds a client from ApiClient3 with a ProgressInterceptor, which
 * reports through postProgress, and records the outcome in a RequestState. onPostExecute then
 * turns that state into one callback: onSuccess with the saved path for code 200, ApiClient3.retry
 * for an I/O failure (code -1), and onFailure for anything else.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.shy.andbase.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载异步任务
 */
public class FileDownloadTask extends AsyncTask<Request, Long, ApiClient3.RequestState> {

    public final Request request;

    public final ApiCallback callback;

    public final Context context;

    public final ApiClient3 manager;

    public FileDownloadTask(ApiClient3 manager ,Context context, Request request, ApiCallback callback) {
        this.manager = manager;
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    // 供下载进度拦截器发布进度
    public static void postProgress(FileDownloadTask task, Long... values) {
        // publishProgress is protected in AsyncTask, so this static helper lets the interceptor,
        // which holds the task, reach it. The values then arrive in onProgressUpdate.
        task.publishProgress(values);
    }

    @Override
    public ApiClient3.RequestState doInBackground(Request... params) {

        // newBuilder derives a per-download client, so the progress interceptor is added only for
        // this task and the shared client keeps its own interceptors.
        OkHttpClient client = manager.getClient(context).newBuilder().addInterceptor(new ProgressInterceptor(this)).build();

        ApiClient3.RequestState state = new ApiClient3.RequestState();

        // 保存改文件到指定路径的工作
        String filesPath = FileUtil.getCacheDir(context, "file_cache").getPath();
        try {
            //okhttp的文件下载请求操作过程
            Response call = client.newCall(request).execute();
            int code = call.code();
            // isSuccessful means any 2xx status, and the stored code is normalised to 200, so e.g.
            // a 206 reply is also handled as success.
            if (call.isSuccessful()) {
                state.code = 200;
                ResponseBody httpResponse = call.body();
                MediaType contentType = httpResponse.contentType();
                String suffix = contentType != null ? "." + contentType.subtype() : "";
                // Name is a 14-digit timestamp plus the response subtype, e.g. ".png" for
                // image/png, and no suffix without a content type; two downloads in one second get
                // the same name.
                String filePath = filesPath + File.separator + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + suffix;
                // 保存文件到磁盘
                FileUtil.saveFileToDisk(httpResponse.bytes(), filePath);
                // The saved path is carried in the text field and reaches callback.onSuccess.
                state.setText(filePath);
                state.name = "下载成功";
            } else {
                state.code = code;
                state.name = call.message();
                state.setText("");
                // The response is closed here on failure; on success, reading bytes() consumes the
                // body.
                call.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Code -1 marks an I/O failure, which onPostExecute sends to manager.retry together
            // with the stored exception rather than to onFailure.
            state.code = -1;
            state.name = "网络异常";
            state.setText("");
            state.setError(e);
        }
        return state;
    }

    @Override
    public void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // At least two values must be published, or the indexing fails. The third argument is true
        // when both values are equal, e.g. 2048 and 2048.
        callback.onProgress(values[0], values[1], values[0].equals(values[1]));
    }

    @Override
    public void onPostExecute(ApiClient3.RequestState state) {
        if (state.code == 200) {
            callback.onSuccess(state.getText());
        } else if (state.code == -1) {
            manager.retry(state.getError(), callback);
        } else {
            // Other statuses, e.g. 404, pass their code and the HTTP message to onFailure.
            callback.onFailure(state.code, state.name, null);
        }
    }
}
