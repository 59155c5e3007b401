package disposables;

import disposal.DisposableSet;

/** disposal.DisposableSet under the name the editor and the photo gallery use. */
public class DisposableGroup extends DisposableSet {
}
