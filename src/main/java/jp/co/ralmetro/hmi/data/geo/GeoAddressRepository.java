package jp.co.ralmetro.hmi.data.geo;

import com.linecorp.clovaauto.common.data.GeoAddress;

import io.reactivex.Single;

import kotlin.Metadata;

import java.util.List;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   mv = {1, 1, 16},
   d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0006\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J$\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007H&¨\u0006\t"},
   d2 = {"Ljp/co/ralmetro/hmi/data/geo/GeoAddressRepository;", "", "find", "Lio/reactivex/Single;", "", "Lcom/linecorp/clovaauto/common/data/GeoAddress;", "latitude", "", "longitude", "hmi2_realRelease"}
)
public interface GeoAddressRepository {
   Single<List<GeoAddress>> find(double latitude, double longitude);
}
