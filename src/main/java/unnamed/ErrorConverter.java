package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks a call that came back with nothing (before), and gives a failed call the readable
 * message of its code when it has none (after).
 */
public class ErrorConverter implements PreConverter, PostConverter {

    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("NETWORK_ERROR", "网络异常");
        MESSAGES.put("NO_RESPONSE", "服务器无响应");
        MESSAGES.put("EMPTY_RESPONSE", "服务器返回为空");
        MESSAGES.put("PARSE_ERROR", "数据解析失败");
    }

    @Override
    public void before(ConverterChain.Exchange e) {
        if (!e.failed() && e.body == null && e.status == 0) {
            e.fail("NO_RESPONSE", null);
        }
    }

    @Override
    public void after(ConverterChain.Exchange e) {
        if (e.failed() && (e.errorMessage == null || e.errorMessage.isEmpty())) {
            String m = MESSAGES.get(e.errorCode);
            e.errorMessage = m != null ? m : "请求失败(" + e.errorCode + ")";
        }
    }
}
