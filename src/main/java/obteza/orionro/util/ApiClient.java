/*
 * Builds and caches two Retrofit instances for one base URL, both sharing one OkHttpClient with 30
 * s connect, 150 s write and 60 s read timeouts and a logging interceptor. getClient parses bodies
 * with Gson defaults, while getStringClient uses a lenient Gson that accepts loosely formed JSON,
 * such as unquoted strings. Each instance is built on its first request and then reused.
 */
package obteza.orionro.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  private static Retrofit retrofit = null;
  private static Retrofit stringRetrofit = null;
  static Gson gson = new GsonBuilder()
          .setLenient()
          .create();
  static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
  public static OkHttpClient okHttpClient1 = new OkHttpClient()
          .newBuilder()
          .connectTimeout(30, TimeUnit.SECONDS)
          .writeTimeout(150, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS)
          .addInterceptor(logging)
          .build();

  private static final String API_BASE_URL = "https://crm-api.example/";


  public static Retrofit getClient() {

    // The log level is set only here, on the first getClient call; because the interceptor is
    // shared through okHttpClient1, that level then applies to calls made through either instance.
    if (retrofit == null) {

      // Request bodies carry credentials, so only request and response lines are logged
      logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

      retrofit = new Retrofit.Builder()
              .baseUrl(API_BASE_URL)
              .addConverterFactory(GsonConverterFactory.create())
              .client(okHttpClient1)
              .build();
    }
    return retrofit;
  }

  public static Retrofit getStringClient() {

    if (stringRetrofit == null) {

      stringRetrofit = new Retrofit.Builder()
              .baseUrl(API_BASE_URL)
              .addConverterFactory(GsonConverterFactory.create(gson))
              .client(okHttpClient1)
              .build();
    }
    return stringRetrofit;
  }

  public static void showLog(String tag, String message) {
    // Writes at error priority whatever the message is.
    Log.e(tag, message);
  }

}
