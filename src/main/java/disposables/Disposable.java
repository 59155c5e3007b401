package disposables;

/** An RxJava Disposable under the name the editor uses. */
public interface Disposable extends io.reactivex.disposables.Disposable {
}
