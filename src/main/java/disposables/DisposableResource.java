package disposables;

/** An RxJava Disposable under the name the photo gallery uses. */
public interface DisposableResource extends io.reactivex.disposables.Disposable {
}
