package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * A location read from a "geo:" URI by GeoUriParser: latitude, longitude, altitude (0 when the URI
 * has none) and the optional query after '?'.
 */
public final class GeoLocation extends ParsedResult {

    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final String query;

    public GeoLocation(double latitude, double longitude, double altitude, String query) {
        super(ParsedResultType.GEO);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.query = query;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(20);
        result.append(latitude).append(", ").append(longitude);
        if (altitude > 0.0) {
            result.append(", ").append(altitude).append('m');
        }
        if (query != null) {
            result.append(" (").append(query).append(')');
        }
        return result.toString();
    }
}
