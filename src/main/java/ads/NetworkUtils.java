package ads;

/** utils.NetworkUtils under the name CreationShareActivity uses. */
public class NetworkUtils extends utils.NetworkUtils {
}
