/*
 * Parses scanned barcode text of the form geo:lat,lng[,altitude][?query] into a GeoLocation. It
 * returns null when the text does not match or a value is out of range.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoUriParser extends ResultParser {

    /** 基于geo URI标准的格式 "geo:lat,lng" or "geo:lat,lng,altitude" or "geo:lat,lng,altitude?query" */
    public static final Pattern GEO_PATTERN =
            Pattern.compile("geo:([\\-0-9.]+),([\\-0-9.]+)(?:,([\\-0-9.]+))?(?:\\?(.*))?", Pattern.CASE_INSENSITIVE);

    @Override
    public GeoLocation parse(Result result) {
        String rawText = getMassagedText(result);

        // matches() requires the whole text to fit the pattern, and CASE_INSENSITIVE lets "GEO:"
        // match too.
        Matcher m = GEO_PATTERN.matcher(rawText);
        if (!m.matches()) {
            return null;
        }

        String query = m.group(4);

        // Accepted ranges are latitude −90..90, longitude −180..180, and altitude ≥ 0, which
        // defaults to 0.0 when absent. For example, "geo:48.2,16.3,120?q=x" gives 48.2, 16.3,
        // 120.0 and query "q=x".
        double latitude;
        double longitude;
        double altitude;
        try {
            latitude = Double.parseDouble(m.group(1));
            if (latitude > 90.0 || latitude < -90.0) {
                return null;
            }
            longitude = Double.parseDouble(m.group(2));
            if (longitude > 180.0 || longitude < -180.0) {
                return null;
            }
            if (m.group(3) == null) {
                altitude = 0.0;
            } else {
                altitude = Double.parseDouble(m.group(3));
                if (altitude < 0.0) {
                    return null;
                }
            }
        } catch (NumberFormatException nfe) {
            return null;
        }

        return new GeoLocation(latitude, longitude, altitude, query);
    }

}
