// Stand-in for Khalti's Store: the checkout configuration the merchant set.
package com.khalti.utils;

/**
 * Its Config keeps only a public key; Khalti's also holds product and amount.
 */
public final class Store {
    private static volatile Config config;

    private Store() {
    }

    public static void setConfig(Config value) {
        config = value;
    }

    public static Config getConfig() {
        if (config == null) {
            throw new IllegalStateException("Khalti config not set");
        }
        return config;
    }

    public static final class Config {
        private final String publicKey;

        public Config(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
