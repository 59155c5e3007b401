/*
 * Plain data holder that ScriptParser.readItems fills from one entry of the script file.
 */
package model;

/** One promoted app of the promo list ("main_ads" in the promo script). */
public class AppItem {
    private String appName;
    private String appIconLink;
    /**
     * Path of the icon saved beside the script file; null when the entry had no
     * local_path_for_app_icon.
     */
    private String localIconPath;
    private String playStoreLink;
    /**
     * Has a setter but no getter.
     */
    private int versionNumber;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconLink(String appIconLink) {
        this.appIconLink = appIconLink;
    }

    public String getLocalIconPath() {
        return localIconPath;
    }

    public void setLocalIconPath(String localIconPath) {
        this.localIconPath = localIconPath;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
