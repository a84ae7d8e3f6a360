/*
 * Holds either a whole parsed document or a single start tag. A document keeps an ordered list of
 * text strings, end-tag strings and start-tag elements, and has no name. A tag has a name, an
 * attribute map and a self-closing flag, and no parts. toString on a document joins its parts,
 * re-rendering each tag from its current attributes, so edits made through attr show up in the
 * output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parsed HTML document (HtmlParser.parse) or one start tag of it. select finds the start tags
 * by name; attr sets an attribute of a tag; toString writes the document (or the tag) as HTML.
 */
public class HtmlElement {

    /**
     * Group 1 is the attribute name. The value is in group 2 if double-quoted, group 3 if
     * single-quoted, or group 4 if bare. A name on its own, such as disabled, leaves all three
     * value groups null.
     */
    private static final Pattern ATTR = Pattern.compile("([^\\s=\"'/]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");

    private final List<Object> parts;
    private final String name;
    private final Map<String, String> attributes;
    private final boolean selfClosing;

    private HtmlElement(List<Object> parts, String name, Map<String, String> attributes, boolean selfClosing) {
        this.parts = parts;
        this.name = name;
        this.attributes = attributes;
        this.selfClosing = selfClosing;
    }

    static HtmlElement document(List<Object> parts) {
        return new HtmlElement(parts, null, null, false);
    }

    static HtmlElement tag(String name, String attributeText, boolean selfClosing) {
        Map<String, String> attributes = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(attributeText);
        while (m.find()) {
            // The first non-null group wins. A valueless attribute stores null and is later
            // written without "=".
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            // For a duplicate name the last value wins but the first position is kept, because a
            // LinkedHashMap keeps insertion order.
            attributes.put(m.group(1), value);
        }
        return new HtmlElement(null, name, attributes, selfClosing);
    }

    /**
     * The start tags named tagName (case-insensitive), in document order.
     */
    public List<HtmlElement> select(String tagName) {
        List<HtmlElement> found = new ArrayList<>();
        // On a tag element parts is null, so select returns an empty list.
        if (parts != null) {
            for (Object part : parts) {
                if (part instanceof HtmlElement && ((HtmlElement) part).name.equalsIgnoreCase(tagName)) {
                    found.add((HtmlElement) part);
                }
            }
        }
        return found;
    }

    public HtmlElement attr(String key, String value) {
        if (attributes != null) {
            attributes.put(key, value);
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
            return sb.toString();
        }
        sb.append('<').append(name);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            sb.append(' ').append(e.getKey());
            if (e.getValue() != null) {
                // Values are always written double-quoted with " escaped as &quot;, so title='a"b'
                // comes out as title="a&quot;b".
                sb.append("=\"").append(e.getValue().replace("\"", "&quot;")).append('"');
            }
        }
        return sb.append(selfClosing ? "/>" : ">").toString();
    }
}
