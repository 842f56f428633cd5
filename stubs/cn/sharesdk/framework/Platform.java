package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (the share SDK is not served): a share target known by name.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
