/*
 * Acts as a Retrofit call adapter factory. The RxJava2 adapter builds the reactive return value,
 * and this factory then replaces any error it emits with the exception made by
 * RetrofitException.fromThrowable. get decides whether to accept a method's return type, and
 * ErrorMappingCallAdapter does the wrapping on each call.
 */
package f.a.z.retrofit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Wraps the RxJava2 call adapter so that errors of Single, Observable, Flowable and Completable
 * results are mapped to [RetrofitException]. Calls returning [Call] are left to other factories.
 */
class RxErrorCallAdapterFactory : CallAdapter.Factory() {

  private val rxJava2Factory = RxJava2CallAdapterFactory.create()

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Plain Call return types are declined, so Retrofit moves on to its next factory.
        if (Call::class.java == getRawType(returnType)) {
            return null
        }
        // When the RxJava2 factory also declines the type, this factory returns null as well
        // instead of wrapping nothing.
        return ErrorMappingCallAdapter(
            retrofit,
            (rxJava2Factory.get(
                returnType,
                annotations,
                retrofit
            ) ?: return null) as CallAdapter<Any, Any>
        )
    }

    class ErrorMappingCallAdapter<R>(
        retrofit: Retrofit,
        private val wrapped: CallAdapter<R, Any>
    ) : CallAdapter<R, Any> {

        /**
         * The wrapped adapter's response type is kept, so converters decode the same body type.
         */
        override fun responseType(): Type = wrapped.responseType()

        /**
         * Each matched reactive type gets onErrorResumeNext, which swaps the upstream error for
         * the mapped exception. Subscribers therefore see a RetrofitException with a kind, not a
         * raw HttpException or IOException. Types not matched here, such as Maybe, take the else
         * branch and pass through unmapped.
         */
        override fun adapt(call: Call<R>): Any =
            when (val result = wrapped.adapt(call)) {
                is io.reactivex.Single<*> -> result.onErrorResumeNext { throwable: Throwable ->
                    Single.error(
                        RetrofitException.fromThrowable(throwable)
                    )
                }
                is io.reactivex.Observable<*> -> result.onErrorResumeNext(
                    Function<Throwable, ObservableSource<Nothing>> { throwable ->
                        Observable.error(
                            RetrofitException.fromThrowable(throwable)
                        )
                    })
                is io.reactivex.Flowable<*> -> result.onErrorResumeNext(
                    Function<Throwable, Flowable<Nothing>> { throwable ->
                        Flowable.error(
                            RetrofitException.fromThrowable(throwable)
                        )
                    })
                is io.reactivex.Completable -> result.onErrorResumeNext { throwable: Throwable ->
                    Completable.error(
                        RetrofitException.fromThrowable(throwable)
                    )
                }
                else -> result
            }
    }
}
