/*
 * Stand-in for the maker's service client (cn.valleria.kkcore.ca), whose server can't be had here.
 * It keeps what the app hands it; with no server the device is never activated.
 */
package cn.valleria.kkcore.ca;

import android.content.Context;

import cn.valleria.kkcore.ca.net.ServiceNetConfig;

public class ServiceClient {

    private final ServiceNetConfig netConfig = new ServiceNetConfig();
    private String oaid;

    public static class Builder {
        public Builder(Context context) {
        }

        public ServiceClient build() {
            return new ServiceClient();
        }
    }

    public ServiceNetConfig getNetConfig() {
        return netConfig;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /** Would register the device with the server; there is none. */
    public void activate() {
    }
}
