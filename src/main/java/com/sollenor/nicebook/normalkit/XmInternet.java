package com.sollenor.nicebook.normalkit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network base of XmFar: one Retrofit per base URL over a shared OkHttp client, with the Gson
 * converter and the RxJava 2 call adapter.
 */
public class XmInternet {

    /**
     * When set, this system property replaces every base URL given to internetBase (e.g.
     * "http://127.0.0.1:8080/"), so the requests go to that server instead.
     */
    public static final String BASE_KEY = "nicebook.base";

    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    /**
     * The lock guards both the map and the lazily built client.
     */
    protected static synchronized Retrofit internetBase(String baseUrl) {
        // The property replaces the given base, and the cache is keyed by the base actually used.
        String base = System.getProperty(BASE_KEY, baseUrl);
        Retrofit retrofit = retrofits.get(base);
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(base, retrofit);
        }
        return retrofit;
    }

    /**
     * Only called under internetBase's lock, so the client is built once and shared by every
     * Retrofit.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLVerifier.getSSLScoketFactory(), SSLVerifier.getTrustManager())
                    .hostnameVerifier(SSLVerifier.getHostNameVerifier())
                    .build();
        }
        return client;
    }
}
