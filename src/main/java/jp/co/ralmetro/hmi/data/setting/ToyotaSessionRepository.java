package jp.co.ralmetro.hmi.data.setting;

import com.linecorp.clovaauto.common.data.ToyotaSession;

import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   mv = {1, 1, 16},
   d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H&¨\u0006\u0005"},
   d2 = {"Ljp/co/ralmetro/hmi/data/setting/ToyotaSessionRepository;", "", "create", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/common/data/ToyotaSession;", "hmi2_realRelease"}
)
public interface ToyotaSessionRepository {
   Single<ToyotaSession> create();
}
