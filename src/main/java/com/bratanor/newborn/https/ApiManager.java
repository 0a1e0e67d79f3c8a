package com.bratanor.newborn.https;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit client of the app. Every call returns a ResponseBody, so no converter is
 * added.
 */
public class ApiManager {

    private static ApiManager mInstance;
    private DataService dailyService;

    private ApiManager() {
    }

    public static synchronized ApiManager getInstence() {
        if (mInstance == null) {
            mInstance = new ApiManager();
        }
        return mInstance;
    }

    /**
     * The client is built on first use, so Constants.IP is read then. Callbacks run on the main
     * thread, because every caller touches views in them.
     */
    public synchronized DataService getDailyService() {
        if (dailyService == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.IP)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            dailyService = retrofit.create(DataService.class);
        }
        return dailyService;
    }
}
