package stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/** A one-value RxJava Observable under the name the home screen uses. */
public class Pipeline {
    private final Observable<Object> source;

    protected Pipeline(Observable<Object> source) {
        this.source = source;
    }

    public static Pipeline just(Object value) {
        return new Pipeline(Observable.just(value));
    }

    public Pipeline map(Function<Object, Object> mapper) {
        return new Pipeline(source.map(mapper));
    }

    public Pipeline subscribeOn(Scheduler scheduler) {
        return new Pipeline(source.subscribeOn(scheduler));
    }

    public Pipeline observeOn(Scheduler scheduler) {
        return new Pipeline(source.observeOn(scheduler));
    }

    public <T extends Observer<Object>> T subscribeWith(T observer) {
        return source.subscribeWith(observer);
    }
}
