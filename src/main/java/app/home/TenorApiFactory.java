package app.home;

import runtime.Checks;

import com.squareup.moshi.Moshi;

import api.TenorApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Lazy provider whose invoke builds a new Retrofit client for the Tenor v2 API on every call.
 * The base URL is the system property tenor.baseUrl, by default the real server's.
 */
public final class TenorApiFactory extends Lambda implements Function0 {

    public static final TenorApiFactory INSTANCE = new TenorApiFactory(0);

    @Override
    public final Object invoke() {
        Moshi moshi = new Moshi.Builder().build();
        // The base URL ends with a slash, so Retrofit resolves relative endpoint paths under v2.
        Object create = new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(moshi)).baseUrl(System.getProperty("tenor.baseUrl", "https://tenor.googleapis.com/v2/")).build().create(TenorApi.class);
        Checks.checkNotNullExpressionValue("create(...)", create);
        return (TenorApi) create;
    }

    public TenorApiFactory(int arity) {
        super(arity);
    }
}
