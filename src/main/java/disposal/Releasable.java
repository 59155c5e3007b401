package disposal;

/** An RxJava Disposable under the name the home screen uses. */
public interface Releasable extends io.reactivex.disposables.Disposable {
}
