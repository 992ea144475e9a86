/*
 * Builds the app's HTTP layer as one shared instance: two Retrofit services over OkHttp clients
 * with the same headers, TLS setup and 60-second timeouts. getInstance creates the object once
 * under a lock, so every caller gets the same services. The main service uses AppUtils.baseUrl,
 * and the upload service uses the base URL from the nicto.upload.url system property.
 * ResponseCallback turns each Retrofit reply into onSuccess or onFailure by reading the body's
 * result_code, and both run on the main thread.
 */
package org.talrolio.nicto.repository.remote.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient
{
    // The only path to the main API; assigned once in the constructor from the main Retrofit
    // instance.
    var httpService : HttpService
    var uploadService : UploadHttpService
    private val retrofit : Retrofit
    private val uploadRetrofit : Retrofit
    private val httpClient : OkHttpClient
    private val uploadClient : OkHttpClient

    constructor(packageName: String, versionCode: String, versionName: String,
                authorData: String, lang: String, secureRandom: Int) {
        val apiInterceptor = AppHeadersInterceptor(0, packageName, versionCode, versionName, authorData,
            lang, secureRandom)
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

        // The first spec pins TLS 1.2 with modern ciphers; the other two specs in the list are
        // offered after it.
        val cs : ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
        val x509TrustManager = DefaultTrustManager()
        val trustManagers = arrayOf<TrustManager>(x509TrustManager)
        // The context is built over DefaultTrustManager, and the same manager is handed to OkHttp
        // next to the socket factory.
        val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, trustManagers, SecureRandom())
        // Both clients below are built from this one builder, so they get the same interceptors,
        // TLS settings, timeouts and dispatcher.
        var builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            .connectionSpecs(arrayListOf(cs, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .sslSocketFactory(TlsSocketFactory(sslContext.socketFactory), trustManagers[0] as X509TrustManager)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .followSslRedirects(true)
            .cache(null)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(apiInterceptor)
            .addInterceptor(logInterceptor)

        httpClient = builder.build()
        retrofit = Retrofit.Builder()
            .baseUrl(AppUtils.baseUrl)
            .client(httpClient)
            // Callbacks set LiveData values: they run on the main thread, as Retrofit runs them on Android.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        httpService = retrofit.create(HttpService::class.java)
        uploadClient = builder.build()
        // Retrofit rejects a base URL that does not end in "/", so a value set through this
        // property must end with one.
        uploadRetrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("nicto.upload.url", "https://upload.app.example/"))
            .client(uploadClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        uploadService = uploadRetrofit.create(UploadHttpService::class.java)

    }

    // Passes every check to the platform's X509 manager, so chains are judged against the device's
    // default trust store.
    class DefaultTrustManager : X509TrustManager {
        // Certificate checks are delegated to the platform's default trust store
        private val platformTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
                factory.init(null as KeyStore?)
                // factory.init with a null KeyStore selects the system default store; first throws
                // if the factory offers no X509 manager.
                factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }

    fun cancelAllRequest(){
        // The upload client shares this dispatcher, so its queued and running calls are cancelled
        // too. Cancelled calls end in the network_error failure.
        httpClient.dispatcher().cancelAll()
    }

    companion object
    {
        private var instance: ApiClient? = null
        private val LOCK = Any()
        fun getInstance(context: Context): ApiClient
        {
            synchronized(LOCK)
            {
                if (instance == null)
                {
                    // The context of the first caller fixes the headers for the life of the
                    // process; contexts passed in later calls are ignored.
                    instance = ApiClient(context.packageName, AppUtils.getVersionCode(context),
                        AppUtils.getVersionName(context), AppUtils.getHttpXAuthHeader(context),
                        AppUtils.languageCode, AppConstants.secureRandom)
                }
                return instance!!
            }
        }
    }

    /**
     * Abstract class for callbacks for responses for calls made to the API
     */
    abstract class ResponseCallback<T> : Callback<T>
    {
        abstract fun onSuccess(value: T)
        abstract fun onFailure(response: FmResponse)
        /**
         * T must be FmResponse or a subclass, because the body is cast to it. For example, HTTP
         * 200 with result_code 3 sends that body to onFailure. HTTP 500 sends FmResponse(-2000,
         * "server_error").
         */
        override fun onResponse(call: Call<T>, response: Response<T>)
        {
            val errResponse = if (response.isSuccessful)
            {
                val rb = response.body()
                if (rb != null)
                {
                    val frb = rb as FmResponse?
                    if (frb == null)
                    {
                        onFailure(FmResponse(-2000, "server_error"))
                        return
                    }
                    else if (frb.result_code == 0)
                    {
                        onSuccess(rb)
                        return
                    }
                    else
                    {
                        frb
                    }
                }
                else
                {
                    // A successful reply with an empty body calls neither onSuccess nor onFailure.
                    return
                }
            }
            else
            {
                FmResponse(-2000, "server_error")
            }
            onFailure(errResponse)
        }

        override fun onFailure(call: Call<T>, t: Throwable)
        {
            // Timeouts, failed connections and cancellations all arrive here, and the Throwable is
            // dropped.
            onFailure(FmResponse(-2000, "network_error"))
        }
    }
}
