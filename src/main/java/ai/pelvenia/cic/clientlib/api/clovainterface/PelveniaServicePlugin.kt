package ai.pelvenia.cic.clientlib.api.clovainterface

import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter
import ai.pelvenia.cic.clientlib.util.Logger

import androidx.annotation.Keep
import androidx.annotation.WorkerThread

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.lang.reflect.Type

/**
 * Pelvenia 서비스를 이용하는 외부 서비스에서 PelveniaServicePlugin 을 구현하여 {@link PelveniaServicePlugin.Helper} 를 통해 PelveniaServicePlugin.Factory 를 생성한다.
 *
 * run, parse, onError 는 worker thread(background thread) 에서 동작한다.
 */
@Keep
interface PelveniaServicePlugin {

    /**
     * plugin 에서 지원하는 namespace 를 리턴
     *
     * @return PelveniaServicePlugin 를 통해 directive 를 처리할 수 있는 namespace
     */
    fun getSupportNamespace(): Namespace

    /**
     * name 을 통해서 payload 의 type 을 반환해주는 함수
     *
     * @param name payload 의 name
     * @return type PelveniaPayload 를 상속하는 class type, 없으면 null
     */
    fun getPayloadType(name: String): Class<out PelveniaPayload>?

    /**
     * namespace 의 directive 수신 했을 경우 처리하는 함수
     *
     * 논블록킹(GUI Thread를 사용하지 않음)으로 동작하세요.
     *
     * @param pelveniaRequest 처리할 요청
     * @param pelveniaData Pelvenia SDK 에서 제공하는 데이터
     */
    @WorkerThread
    fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData)

    /**
     * 에러 발생 시 처리 하는 함수
     *
     * @param exception 발생한 exception
     */
    @WorkerThread
    fun onError(exception: Exception)

    /**
     * 해당 plugin 에서 directive 에 대해서 parse 를 수행 하는 함수
     *
     * @param name payload 의 name
     * @param payloadData name 에 대응하는 payload 의 json 데이터
     * @return 변환된 payload, 실패 시 null
     */
    @WorkerThread
    fun parse(name: String, payloadData: String): PelveniaPayload?

    /**
     * PelveniaServicePlugin 을 이용하여 PelveniaServicePlugin.Factory 를 생성하기 위한 도우미 class
     */
    object Helper {

        private val TAG = PelveniaServicePlugin::class.java.simpleName

        /**
         * PelveniaServicePlugin 을 감싸고 있는 ServiceFactory 를 생성
         *
         * @param pelveniaServicePlugin factory 가 감쌀 plugin
         * @return ServicePlugin 을 생성할 수 있는 factory
         */
        @JvmStatic
        fun createFactoryWithServicePlugin(pelveniaServicePlugin: PelveniaServicePlugin): Factory =
            object : Factory {
                // The namespace is read once, when the factory is built, so later values from
                // getSupportNamespace are not seen.
                override val supportNamespace = pelveniaServicePlugin.getSupportNamespace()

                // Every call returns the same wrapped instance, so all callers share that plugin
                // and its state.
                override fun create(): PelveniaServicePlugin {
                    return pelveniaServicePlugin
                }
            }

        /**
         * Json to Object parsing 을 위한 도우미 함수
         *
         * plugin 의 {@link getPayloadType} 를 하여 name 에 해당하는 payload 의 type 을 얻고
         * Moshi 를 이용하여 type 의 class 로 변환을 요청 한다.
         *
         * @param pelveniaServicePlugin 해당 name 의 parsing 을 요청 하는 plugin
         * @param name 차일드 class 타입을 얻을 수 있는 name
         * @param payloadData parsing 할 payload 데이터
         * @return 변환된 payload, 실패 시 null
         */
        @JvmStatic
        fun <T : PelveniaPayload> parse(pelveniaServicePlugin: PelveniaServicePlugin, name: String, payloadData: String): T? {
            // If no type is registered for this name, nothing is parsed and the caller gets null.
            val type = pelveniaServicePlugin.getPayloadType(name) ?: run {
                Logger.warn(TAG, "Not found payload type for name=$name")
                return null
            }

            var payload: T? = null
            try {
                // A fresh Moshi is built on every call. Moshi checks adapters in the order they
                // were added, so the two Pelvenia adapters win over reflective Kotlin mapping.
                val builder = Moshi.Builder()
                builder.add(PelveniaJsonElementAdapter())
                builder.add(PelveniaUriAdapter())
                builder.add(KotlinJsonAdapterFactory())
                // The cast to T is unchecked, and the object's class is whatever getPayloadType
                // returned. A JSON literal null also yields null.
                payload = builder.build().adapter<T>(type as Type).fromJson(
                    payloadData
                )
            } catch (e: Exception) {
                // Any parse error is logged with the raw payload and swallowed, so callers only
                // ever see null.
                Logger.warn(TAG, payloadData, e)
            }
            return payload
        }
    }

    /**
     * PelveniaServicePlugin 을 생성할 수 있는 Factory
     */
    interface Factory {

        /**
         * plugin 에서 지원하는 namespace 를 리턴
         *
         * @return PelveniaServicePlugin 를 통해 directive 를 처리할 수 있는 namespace
         */
        val supportNamespace: Namespace

        /**
         * Plugin 생성하는 함수
         *
         * @return plugin 을 생성하여 리턴
         */
        fun create(): PelveniaServicePlugin
    }
}
