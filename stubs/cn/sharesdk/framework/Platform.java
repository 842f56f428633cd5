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

    /** What a share sends: set by a caller's customize callback before the share goes out. */
    public static class ShareParams {
        private int shareType;
        private String wxUserName;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
