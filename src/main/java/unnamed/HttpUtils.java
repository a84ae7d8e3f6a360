package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtils {

    /**
     * 打开URL连接，将拿到的输入流转换为字符串返回
     *
     * @param murl 请求地址
     * @return 读取到的内容，失败时为空字符串
     */
    public static String fetchText(String murl) {
        // Closed by readText once reading starts; on the early returns no stream has been
        // obtained.
        InputStream inputStream = null;
        try {
            URL url = new URL(murl);
            URLConnection connection = url.openConnection();
            // Callers always get "" on failure, never null.
            if (connection == null) { //当接口失败时
                return "";
            }
            connection.connect();
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                return "";
            }
            //开始拼接字符串
            String s = readText(inputStream);
            return s;
        } catch (Exception e) {
            // Any exception, including a malformed URL or a connect failure, is logged and turns
            // into "".
            ExceptionLogger.log(e);
        }
        return "";
    }


    /**
     * Decodes with the platform default charset and adds "\n" after every line, so "a\r\nb"
     * becomes "a\nb\n". The stream is always closed; after a read error the text read so far is
     * returned.
     */
    public static String readText(InputStream inputStream) {
        BufferedReader buff = new BufferedReader(new InputStreamReader(
                inputStream));
        String line = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while ((line = buff.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            ExceptionLogger.log(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Read a stream to string, joining the lines without separators.
     *
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static String readStreamToString(InputStream in) throws IOException {
        // Lines are joined with no separator, so "a\nb" gives "ab". The stream is always closed;
        // an IOException still propagates to the caller.
        BufferedReader in1 = new BufferedReader(new InputStreamReader(in));

        String result = "";

        String inputLine;
        try {
            while ((inputLine = in1.readLine()) != null)
                result += inputLine;
        } finally {
            in.close();
        }

        return result;
    }
}
