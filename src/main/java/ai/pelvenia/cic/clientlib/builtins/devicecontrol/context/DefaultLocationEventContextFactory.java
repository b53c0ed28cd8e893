/*
 * All three storage entries are read together in createContextData, and each must be non-empty
 * before a context is produced. Latitude and longitude are forwarded as the stored strings, while
 * the refresh time, stored as epoch-millisecond text, is converted to an ISO 8601 string. The
 * namespace comes from the Pelvenia model's constant.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;
import ai.pelvenia.cic.clientlib.util.DataStringUtil;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds the Pelvenia.Location context from the last location saved in key-value storage. It returns
 * null until a location has been stored.
 */
public class DefaultLocationEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {

    @NonNull
    private final DefaultKeyValueStorage defaultKeyValueStorage;

    public DefaultLocationEventContextFactory(@NonNull DefaultKeyValueStorage defaultKeyValueStorage) {
        this.defaultKeyValueStorage = defaultKeyValueStorage;
    }

    @Override
    @Nullable
    public ContextDataModel createContextData() {
        // Missing keys default to empty, so an absent entry and an empty stored value are treated
        // the same by the check below.
        String latitude = defaultKeyValueStorage.get(DefaultKeyValueStorage.Key.LOCATION_LATITUDE, "");
        String longitude = defaultKeyValueStorage.get(DefaultKeyValueStorage.Key.LOCATION_LONGITUDE, "");
        String refreshedAt = defaultKeyValueStorage.get(DefaultKeyValueStorage.Key.LOCATION_REFRESHED_AT, "");

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(refreshedAt)) {
            return null;
        }

        // refreshedAt must hold a decimal long of epoch milliseconds; any other text makes
        // Long.parseLong throw NumberFormatException out of this method.
        return new ContextDataModel<>(
                new ContextHeaderDataModel(getNameSpace(), getName()),
                new Pelvenia.LocationDataModel(
                        latitude,
                        longitude,
                        DataStringUtil.getIso8601DateFromMilliSecond(Long.parseLong(refreshedAt))));
    }

    @Override
    @NonNull
    public String getNameSpace() {
        return Pelvenia.NameSpace;
    }

    @Override
    @NonNull
    public String getName() {
        return "Location";
    }
}
