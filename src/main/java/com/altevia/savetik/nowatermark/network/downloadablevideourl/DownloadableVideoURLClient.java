/*
 * Creates and caches a single Retrofit instance whose base URL comes from Remote Config and whose
 * OkHttp client logs the full request and response bodies.
 */
package com.altevia.savetik.nowatermark.network.downloadablevideourl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadableVideoURLClient {
    public static final String BASE_URL;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig ;
    public static Retrofit retrofit;

    static {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Read once, when the class is first used, so Remote Config values activated later do not
        // change the base URL for the life of the process.
        BASE_URL = mFirebaseRemoteConfig.getString("BASE_URL");
    }

    public static OkHttpClient getClient() {
        HttpLoggingInterceptor mInterceptor = new HttpLoggingInterceptor();
        mInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the auth key out of the request logs
        mInterceptor.redactHeader("Authorization");
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(mInterceptor);
        return client.build();
    }

    public static Retrofit getRetrofitInstance() {

        // Built on the first call and reused afterwards. Because the service paths start with "/",
        // Retrofit resolves them against the host root and ignores any path part of BASE_URL.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
