package observers;

import disposables.Disposable;
import disposables.DisposableResource;

/** BaseObserver under the name the editor and the photo gallery use. */
public abstract class ResultObserver extends BaseObserver implements Disposable, DisposableResource {
}
