package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers a call from the replies kept earlier (before) and keeps good replies (after), at most
 * 50, the oldest dropped first. The key is the URL and the parameters without "t" and "sign".
 */
public class CacheConverter implements PreConverter, PostConverter {

    private static final int MAX = 50;

    private final Map<String, String> cache = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX;
        }
    };

    @Override
    public synchronized void before(ConverterChain.Exchange e) {
        if (e.failed()) {
            return;
        }
        String body = cache.get(key(e));
        if (body != null) {
            e.body = body;
            e.status = 200;
            e.fromCache = true;
        }
    }

    @Override
    public synchronized void after(ConverterChain.Exchange e) {
        if (!e.failed() && !e.fromCache && e.body != null) {
            cache.put(key(e), e.body);
        }
    }

    private static String key(ConverterChain.Exchange e) {
        StringBuilder sb = new StringBuilder(e.url);
        for (Map.Entry<String, String> p : e.params.entrySet()) {
            if (!"t".equals(p.getKey()) && !"sign".equals(p.getKey())) {
                sb.append('&').append(p.getKey()).append('=').append(p.getValue());
            }
        }
        return sb.toString();
    }
}
