package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Parses a good reply's body as a JSON object (result); anything else is PARSE_ERROR. */
public class ParseConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (e.failed()) {
            return;
        }
        try {
            JsonElement json = new JsonParser().parse(e.body);
            if (json.isJsonObject()) {
                e.result = json.getAsJsonObject();
            } else {
                e.fail("PARSE_ERROR", null);
            }
        } catch (RuntimeException ex) {
            e.fail("PARSE_ERROR", null);
        }
    }
}
