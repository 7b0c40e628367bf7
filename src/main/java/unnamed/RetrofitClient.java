package unnamed;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's Retrofit (Gson bodies, RxJava3 calls) and makes the API services. The server's
 * base URL is a setting: the system property {@code cgm.server.url} or {@link #setBaseUrl}, which
 * tests and the start command set to the running stand-in server.
 */
public class RetrofitClient {
    private static volatile String baseUrl = System.getProperty("cgm.server.url", "http://127.0.0.1:8080/");
    private static RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    /** Points every service made from now on at url (e.g. "http://127.0.0.1:8080/"). */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }
}
