package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;

import android.os.Build;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Ties a CicCall's lifetime to an Observable.
 */
public class CicNetworkClientRxUtil {

    private static final String TAG = "Pelvenia.core." + CicNetworkClientRxUtil.class.getSimpleName();

    /**
     * Auto closable Observable using CicCall
     * @param pelveniaRequest request the call belongs to
     * @param cicNetworkClient used for creating the CicCall
     * @param cicRequest request the CicCall is made for
     * @param function used for converting the CicCall to Observable
     * @return Observable that cancels the CicCall when disposed
     */
    @NonNull
    public static <T> Observable<T> getAutoCloseCicCallObservable(@NonNull PelveniaRequest pelveniaRequest,
                                                                  @NonNull CicNetworkClient cicNetworkClient,
                                                                  @NonNull CicRequest cicRequest,
                                                                  @NonNull Function<CicCall, Observable<T>> function) {
        // A new call is made per subscription. The disposer runs on completion, error or dispose,
        // and cancels the call if it is still live.
        return Observable.using(() -> createCall(cicRequest, pelveniaRequest, cicNetworkClient),
                                function,
                                call -> cancelCall(cicRequest, pelveniaRequest, call));
    }

    private static CicCall createCall(CicRequest cicRequest, PelveniaRequest pelveniaRequest, CicNetworkClient cicNetworkClient) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String message = "using resourceSupplier, cicRequest=" + cicRequest.getRequest() + " pelveniaRequest=" + pelveniaRequest;
        }
        // May throw UnsupportedOperationException below Lollipop without KitKat support, which
        // reaches the subscriber as an error.
        return cicNetworkClient.makeNewCall(cicRequest);
    }

    private static void cancelCall(CicRequest cicRequest, PelveniaRequest pelveniaRequest, CicCall requestCall) throws Exception {
        String message = "using disposer isCanceled=" + requestCall.isCanceled();
//        Only if canceling is possible
        if (!requestCall.isCanceled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String cancelMessage = "Maybe deinit ongoing CIC request, cicRequest=" + cicRequest.getRequest() +
                        " pelveniaRequest=" + pelveniaRequest;
            }
            requestCall.cancel();
        }
    }
}
