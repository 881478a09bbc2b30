package app.home;

import O2.n_2;

import P2.a0_2;

import o3.B_2;

import api.TenorApi;

import C3.i_2;

import B3.a_2;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Lazy provider whose invoke builds a new Retrofit client for the Tenor v2 API on every call.
 */
public final class TenorApiFactory extends i_2 implements a_2 {

    public static final TenorApiFactory INSTANCE = new TenorApiFactory(0);

    @Override
    public final Object invoke() {
        n_2 builder = new n_2();
        B_2 moshi = new B_2(builder);
        // The base URL ends with a slash, so Retrofit resolves relative endpoint paths under v2.
        Object create = new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(moshi)).baseUrl("https://tenor.googleapis.com/v2/").build().create(TenorApi.class);
        a0_2.i("create(...)", create);
        return (TenorApi) create;
    }

    public TenorApiFactory(int arity) {
        super(arity);
    }
}
