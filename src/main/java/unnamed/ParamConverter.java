package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Encodes the parameters into the query that is sent (before), and drops the per-call ones
 * ("t", "sign") once the call is over so the exchange can be sent again (after).
 */
public class ParamConverter implements PreConverter, PostConverter {

    @Override
    public void before(ConverterChain.Exchange e) {
        if (e.failed()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : e.params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            e.fail("PARAM_ENCODE", ex.getMessage());
            return;
        }
        e.query = sb.toString();
    }

    @Override
    public void after(ConverterChain.Exchange e) {
        e.params.remove("t");
        e.params.remove("sign");
    }
}
