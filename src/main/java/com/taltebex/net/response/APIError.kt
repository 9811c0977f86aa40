/*
 * Turns any Throwable from a network call into an APIError that carries a numeric code and a
 * localized message. create chooses the result by exception type. An HTTP error other than 401 has
 * its body decoded by Moshi into this same class, so the JSON keys must match error_message and
 * error_code. The other cases use companion factories that pair each code with a string resource.
 * errorCode maps the stored integer back to the enum.
 */
package com.taltebex.net.response

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.taltebex.android.R
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import util.ApiUtil

/**
 * APIError is a Throwable class decoded from JSON by Moshi and describes server-side and network errors.
 */
class APIError : RuntimeException() {

    /** An enumeration of all possible API error codes. */
    enum class ErrorCode(val rawValue: Int) {
        DEFAULT(0),
        AUTH_ERROR(10000),
        MAINTAINANCE_MODE(10001),
        CONNECTION_TIMEOUT(90001),
        NETWORK_ERROR(90002),
        RESPONSE_DECODE_ERROR(90003),
        REQUEST_CANCEL(90004),
        UNKNOWN_ERROR(-1);

        companion object {
            /**
             * Returns the constant whose rawValue matches, or UNKNOWN_ERROR if none does. For
             * example, 10001 gives MAINTAINANCE_MODE and 12345 gives UNKNOWN_ERROR.
             */
            fun from(findValue: Int) = if (values().map { it.rawValue }.contains(findValue)) values().first { it.rawValue == findValue } else UNKNOWN_ERROR
        }

    }

    /**
     * Named after the JSON keys that create decodes. The default code 0 maps to DEFAULT through
     * errorCode.
     */
    var error_message = ""
    var error_code = 0

    /** Interprets an error_code as an [ErrorCode]. */
    fun errorCode(): ErrorCode = ErrorCode.from(error_code)

    companion object {

        fun create(context: Context, e: Throwable): APIError {
            if (e is HttpException) {
                // HTTP 401 is reported as an auth error without reading the body
                if (e.code() == 401) return authError(context)

                // string() consumes the error body, so the body can be read only once here.
                val raw = e.response().errorBody()!!.string()
                ApiUtil.check(raw)

                try {
                    // Any decoding failure falls through to decodeError. This includes malformed
                    // JSON, and also a body of JSON null, which fails the cast.
                    return Moshi.Builder().build().adapter(APIError::class.java).fromJson(raw) as APIError
                } catch (e: Exception) {
                    return decodeError(context)
                }

            } else if (e is SocketTimeoutException) {
                return connectionTimeoutError(context)
            } else if (e is CancellationException) {
                return requestCancelError(context)
            } else if (e is IOException) {
                // This check comes after SocketTimeoutException, which is itself an IOException.
                // If it were moved earlier, timeouts would be reported as NETWORK_ERROR.
                return networkError(context)
            } else {
                return unknownError(context)
            }
        }

        // Each factory builds a new instance. The timeout and network errors share one message.
        // The decode, unknown and cancel errors share unknown_error and are told apart only by
        // their code.
        fun authError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.auth_error)
                this.error_code = ErrorCode.AUTH_ERROR.rawValue
            }
        }

        fun decodeError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.unknown_error)
                this.error_code = ErrorCode.RESPONSE_DECODE_ERROR.rawValue
            }
        }

        fun connectionTimeoutError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.reachbility_none_error)
                this.error_code = ErrorCode.CONNECTION_TIMEOUT.rawValue
            }
        }

        fun networkError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.reachbility_none_error)
                this.error_code = ErrorCode.NETWORK_ERROR.rawValue
            }
        }

        fun unknownError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.unknown_error)
                this.error_code = ErrorCode.UNKNOWN_ERROR.rawValue
            }
        }

        fun requestCancelError(context: Context): APIError {
            return APIError().apply {
                this.error_message = context.getString(R.string.unknown_error)
                this.error_code = ErrorCode.REQUEST_CANCEL.rawValue
            }
        }
    }

}
