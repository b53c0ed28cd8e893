// Device stand-in (Robolectric shadow of android.location.Geocoder, registered in robolectric.properties): a phone's
// geocoder is a device service backed by its maker's servers; this one looks names up in the local places data.
package standin.device;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import localservers.GatewayServer;

import java.io.IOException;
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
        for (String[] row : GatewayServer.tsv("places.tsv")) {
            if (addresses.size() >= maxResults) break;
            // id, name, reading, category, address, latitude, longitude, phone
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
}
