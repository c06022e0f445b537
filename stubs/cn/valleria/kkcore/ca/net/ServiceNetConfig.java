/*
 * Stand-in for the maker's service client (cn.valleria.kkcore.ca), whose server can't be had here:
 * the request settings.
 */
package cn.valleria.kkcore.ca.net;

import java.util.Map;

public class ServiceNetConfig {

    private String secret;
    private Map<String, String> customParams;

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
    }
}
