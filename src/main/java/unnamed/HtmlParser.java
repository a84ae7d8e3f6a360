package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTML reader for the description HTML: splits it into text and tags, keeping each start
 * tag's attributes editable (HtmlElement), and writes it back out unchanged otherwise.
 */
public class HtmlParser {

    private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^<>]*?)(/?)>");

    public static HtmlElement parse(String html) {
        List<Object> parts = new ArrayList<>();
        String text = html == null ? "" : html;
        Matcher m = TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) {
                parts.add(text.substring(last, m.start()));
            }
            if (m.group(1).isEmpty()) {
                parts.add(HtmlElement.tag(m.group(2), m.group(3), !m.group(4).isEmpty()));
            } else {
                parts.add(m.group());
            }
            last = m.end();
        }
        if (last < text.length()) {
            parts.add(text.substring(last));
        }
        return HtmlElement.document(parts);
    }
}
