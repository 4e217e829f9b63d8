package com.selnolix.androiid.Retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance for ApiCall and ApiCalls. The backend's address is the system property
 * "backend.url" when it is set (for example a server on this machine), else the app's backend host.
 * Responses reach the screens on the main thread.
 */
@Keep
public class RetrofitOk {
    public static final String BASE_URL = System.getProperty("backend.url", "https://backend.example/");
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
