package ads;

import utils.NativeAdCallback;

/** utils.NativeAdCallback under the name CreationShareActivity's listener uses. */
public interface NativeAdListener extends NativeAdCallback {
}
