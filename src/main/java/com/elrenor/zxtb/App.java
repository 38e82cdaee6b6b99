/*
 * Builds one Retrofit client when the process starts and publishes the APIService made from it
 * through a static field. Every caller shares that one service, and it exists only after onCreate
 * has run. Gson turns request bodies into JSON and replies into the bean classes.
 */
package com.elrenor.zxtb;

import android.app.Application;

import com.elrenor.zxtb.retrofit.APIService;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the Retrofit service that every model calls. The system property
 * zxtb.baseUrl, when set, points it at another server (such as the stand-in on this machine).
 */
public class App extends Application {
    /**
     * Null until onCreate runs, so a call made before that throws NullPointerException.
     */
    public static APIService service;

    @Override
    public void onCreate() {
        super.onCreate();
        // The base URL is read once here; changing the property later has no effect on this
        // client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zxtb.baseUrl", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(APIService.class);
    }
}
