package result;

import io.reactivex.Observable;

import stream.Pipeline;

/** stream.Pipeline under the name the editor uses, started from a text value. */
public class Result extends Pipeline {

    private Result(Observable<Object> source) {
        super(source);
    }

    public static Result fromText(String text) {
        return new Result(Observable.just(text));
    }
}
