/*
 * Adapts a Retrofit Call into a cold Flow that emits the call's result once and then completes.
 * adapt bridges Retrofit's enqueue callback into a suspending call with
 * suspendCancellableCoroutine. It resumes with the body on success or with an exception otherwise,
 * and it cancels the HTTP call if the collector is cancelled. A success with no body resumes with
 * the Completion object when the response type allows it. Other failures become MarianaApiError,
 * unless onFailure receives a FormException or a throwable that has a message.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Logger
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

internal class FlowCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, Any> {

    init {
        Logger.logDebug()
    }

    /**
     * Retrofit converts the body to this type, which is the Flow's element type handed over by the
     * factory.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>) = flow {
        // A Call runs once; each collection (a retry, a refresh) enqueues a fresh clone of it.
        val call = call.clone()
        val result = suspendCancellableCoroutine<R> { continuation ->
            call.enqueue(
                object : Callback<R> {

                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                continuation.resume(body)
                            } else {
                                // 204 body is null, so if this was Completion we must support that, or pass along an error
                                when {
                                    // An empty body with any successful status resumes as
                                    // Completion when Completion is the declared type; the cast to
                                    // R is unchecked.
                                    Completion::class.java == responseType -> {
                                        continuation.resume(Completion as R)
                                    }
                                    response.code() == 204 -> {
                                        try {
                                            // Works only when responseType is a Class that
                                            // Completion is an instance of. With String the cast
                                            // throws, and a parameterized type such as List<Item>
                                            // already fails at the cast to Class. Both cases end
                                            // in MarianaApiError.
                                            continuation.resume((responseType as Class<*>).cast(Completion) as R)
                                        } catch (ex: Exception) {
                                            Logger.logWarn(ex, NoCompletionTypeMessage)
                                            continuation.resumeWithException(MarianaApiError())
                                        }
                                    }
                                    else -> {
                                        Logger.logError(message = NullBodyMessage)
                                        continuation.resumeWithException(MarianaApiError())
                                    }
                                }
                            }
                        } else {
                            Logger.logError(message = UnsuccessfulCallMessage)
                            continuation.resumeWithException(MarianaApiError())
                        }
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {

                        val exception =
                            if (t is FormException) {
                                Logger.logWarn(t, FormExceptionMessage)
                                t
                            } else {
                                Logger.logWarn(t, FlowAdapterExceptionMessage)
                                // A throwable without a message is replaced by MarianaApiError;
                                // one with a message is passed on as is.
                                if (t.localizedMessage == null) MarianaApiError() else t
                            }

                        Logger.logWarn(exception, ResumeWithExceptionMessage)
                        continuation.resumeWithException(exception)
                    }
                }
            )
            // Cancelling the collecting coroutine also cancels the in-flight HTTP request, so the
            // request doesn't keep running after the collector has gone.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
        // Reached only after a successful resume; an exception resume is thrown out of the flow to
        // the collector instead.
        emit(result)
    }
}
