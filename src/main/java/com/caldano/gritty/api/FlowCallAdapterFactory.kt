/*
 * Lets Retrofit service methods declared to return Flow<T> use FlowCallAdapter, passing T as the
 * type to decode. Instances come only from create(), since the constructor is private.
 */
package com.caldano.gritty.api

import com.caldano.gritty.util.logging.Logger2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.caldano.gritty.util.logging.Logger2 as Logger

internal class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    init {
        Logger.logDebug()
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        var adapter: FlowCallAdapter<*>? = null
        try {
            // A non-parameterized return type such as String throws here, is logged, and yields
            // null.
            val callType = (returnType as ParameterizedType)
            // Returning null for any other type, such as Call<Foo>, lets Retrofit try its next
            // adapter factory.
            if (callType.rawType == Flow::class.java) {
                // For Flow<List<Item>> this is List<Item>.
                val typeParameter = callType.actualTypeArguments[0]
                adapter = FlowCallAdapter<Any>(typeParameter)
            }
        } catch (ex: ClassCastException) {
            Logger2.logError(ex)
        }
        return adapter
    }

    companion object {
        fun create(): FlowCallAdapterFactory {
            return FlowCallAdapterFactory()
        }
    }
}
