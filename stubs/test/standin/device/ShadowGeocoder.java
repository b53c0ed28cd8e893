// Device stand-in (Robolectric shadow of android.location.Geocoder, registered in robolectric.properties): a phone's
// geocoder is a device service backed by its maker's servers; this one looks names up in the local places data.
package standin.device;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Only the call the app makes: addresses for a text, from stubs/test/localservers/data/places.tsv. */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    /** Each place whose name or address the text holds, up to maxResults; none, an empty list. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> addresses = new ArrayList<>();
        for (String line : places().split("\n")) {
            if (addresses.size() >= maxResults) break;
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            // id, name, reading, category, address, latitude, longitude, phone
            String[] row = line.replace("\r", "").split("\t", -1);
            if (!locationName.contains(row[1]) && !locationName.contains(row[4])) continue;
            Address address = new Address(Locale.JAPAN);
            address.setAddressLine(0, row[4]);
            address.setFeatureName(row[1]);
            address.setLatitude(Double.parseDouble(row[5]));
            address.setLongitude(Double.parseDouble(row[6]));
            addresses.add(address);
        }
        return addresses;
    }

    private static String places() throws IOException {
        try (InputStream in = ShadowGeocoder.class.getResourceAsStream("/localservers/data/places.tsv")) {
            if (in == null) throw new IOException("no localservers/data/places.tsv on the test class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
