package com.xiaomi.market.sdk;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int main = 0x7f0c013f;

        private layout() {
        }
    }

    public static final class id {
        public static final int button = 0x7f0900ec;

        private id() {
        }
    }

    public static final class string {
        private string() {

        }

        public static final int app_name = 0x7f100096;
        public static final int xiaomi_update_sdk_bytes_unit = 0x7f100534;
        public static final int xiaomi_update_sdk_connect_download_manager_fail = 0x7f100535;
        public static final int xiaomi_update_sdk_dialog_message = 0x7f100536;
        public static final int xiaomi_update_sdk_dialog_message_diff = 0x7f100537;
        public static final int xiaomi_update_sdk_dialog_title = 0x7f100538;
        public static final int xiaomi_update_sdk_external_storage_unavailable = 0x7f100539;
        public static final int xiaomi_update_sdk_kilobytes_unit = 0x7f10053a;
        public static final int xiaomi_update_sdk_megabytes_unit = 0x7f10053b;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f11000e;
        public static final int AppTheme = 0x7f11000f;

        private style() {
        }
    }

    public static final class xml {
        public static final int xiaomi_update_sdk_file_paths = 0x7f130004;

        private xml() {
        }
    }
}
