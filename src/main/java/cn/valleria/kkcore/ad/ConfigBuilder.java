package cn.valleria.kkcore.ad;

/**
 * Completes the ad configuration with the app's id at the ad provider.
 */
public class ConfigBuilder {

    private final AdConfig config;

    public ConfigBuilder(AdConfig config) {
        this.config = config;
    }

    public ConfigBuilder setAppId(String appId) {
        config.setAppId(appId);
        return this;
    }

    /**
     * Returns the same object it was given, not a copy.
     */
    public AdConfig build() {
        return config;
    }
}
