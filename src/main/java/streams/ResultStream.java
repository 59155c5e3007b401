package streams;

import io.reactivex.Observable;

import stream.Pipeline;

/** stream.Pipeline under the name the photo gallery uses. */
public class ResultStream extends Pipeline {

    private ResultStream(Observable<Object> source) {
        super(source);
    }

    public static ResultStream just(Object value) {
        return new ResultStream(Observable.just(value));
    }
}
