package rx

import com.blankj.utilcode.util.LogUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs RxJava errors that no subscriber handled.
 */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.e("RxJava undeliverable error", throwable)
    }
}
