/*
 * Builds the Retrofit instance for API calls from three parts: an OkHttp client with short
 * timeouts, a Moshi converter that handles DateTime, and an RxJava2 call adapter so service
 * methods can return Rx types. APIRequestInterceptor runs on every request the client sends,
 * adding the locale and the HTTPHeaderUtil headers. BasicAuthInterceptor sets a Basic
 * Authorization header from the credentials given to its constructor.
 */
package com.taltebex.net

import app.ui.AppConfig
import com.taltebex.application.TaltebexApplication
import com.taltebex.net.adapter.DateTimeAdapter
import com.squareup.moshi.Moshi
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

class RetrofitFactory {

    class APIRequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val context = TaltebexApplication.context

            val requestBuilder = original.newBuilder()

            // addHeader appends rather than replaces, so any header of the same name already on
            // the request stays next to these.
            requestBuilder.addHeader("Accept-Language", Locale.getDefault().language)
            for (entry in HTTPHeaderUtil(context).createHeader().entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }

            return chain.proceed(requestBuilder.build())

        }
    }

    class BasicAuthInterceptor(user: String, password: String) : Interceptor {
        private val credentials: String = Credentials.basic(user, password)

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val authenticatedRequest = request.newBuilder()
                    .header("Authorization", credentials).build()
            return chain.proceed(authenticatedRequest)
        }
    }

    companion object {
        /**
         * Each call builds a new client and Retrofit instance; nothing is cached between calls.
         */
        fun instance(): Retrofit {
            val logging = HttpLoggingInterceptor()
            // Level NONE makes the logging interceptor pass requests through without logging
            // anything.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(APIRequestInterceptor())

            val moshi = Moshi.Builder()
                    .add(DateTime::class.java, DateTimeAdapter())
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(AppConfig.apiBaseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client.build())
                    .build()

            return retrofit
        }
    }
}
