package observers;

import io.reactivex.observers.DisposableObserver;

import disposal.Releasable;

/** RxJava's DisposableObserver under the name the home screen uses. */
public abstract class BaseObserver extends DisposableObserver<Object> implements Releasable {
}
