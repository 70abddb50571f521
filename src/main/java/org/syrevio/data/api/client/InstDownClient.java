/*
 * Builds the Retrofit client for InstDownService against Constants.DOMAIN, with Gson parsing the
 * JSON bodies and RxJava 2 types returned from the service methods.
 */
package org.syrevio.data.api.client;

import android.content.Context;

import org.syrevio.app.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class InstDownClient {
    public InstDownClient(Context context) {
    }

    public InstDownService getService() {
        // Each call builds a new Retrofit instance and service proxy.
        return new Retrofit.Builder()
                .baseUrl(Constants.DOMAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(InstDownService.class);
    }
}
