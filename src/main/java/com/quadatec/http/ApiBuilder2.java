package com.quadatec.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quadatec.BuildConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for the backend. The base URL is BuildConfig.API_URL, unless the
 * system property {@value #API_URL_PROPERTY} is set (it must end with "/"). Replies stay raw
 * ResponseBody for HttpServiceResponse to parse; the @Body params map is written as JSON by Gson.
 */
public final class ApiBuilder2 {

    public static final String API_URL_PROPERTY = "fashwire.api.url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Gson GSON = new Gson();
    /** One client for all calls, so each request does not start its own connection pool. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ApiBuilder2() {
    }

    /**
     * Returns a service whose callbacks run on the main thread, where the listeners touch views.
     */
    public static RetrofitService createApiBuilder() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, BuildConfig.API_URL))
                .client(CLIENT)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type,
                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                        return new Converter<Object, RequestBody>() {
                            @Override
                            public RequestBody convert(Object value) {
                                return RequestBody.create(JSON, GSON.toJson(value));
                            }
                        };
                    }
                })
                .build()
                .create(RetrofitService.class);
    }
}
