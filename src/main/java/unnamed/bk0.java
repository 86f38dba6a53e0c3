package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The chain that ApiService hands back: an RxJava 2 Observable under the name the calls give it.
 */
public class bk0<T> {

    private final Observable<T> observable;

    public bk0(Observable<T> observable) {
        this.observable = observable;
    }

    public bk0<T> subscribeOn(Scheduler scheduler) {
        return new bk0<>(observable.subscribeOn(scheduler));
    }

    public bk0<T> observeOn(Scheduler scheduler) {
        return new bk0<>(observable.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
