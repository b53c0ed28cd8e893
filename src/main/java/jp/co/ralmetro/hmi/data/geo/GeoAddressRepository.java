/*
 * Declares a lookup that maps a latitude and longitude to a list of GeoAddress results, delivered
 * once through an RxJava Single.
 */
package jp.co.ralmetro.hmi.data.geo;

import com.linecorp.clovaauto.common.data.GeoAddress;

import io.reactivex.Single;


import java.util.List;

public interface GeoAddressRepository {
   Single<List<GeoAddress>> find(double latitude, double longitude);
}
