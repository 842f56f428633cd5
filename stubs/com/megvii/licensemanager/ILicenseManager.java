package com.megvii.licensemanager;

/** Stand-in for the face SDK's per-product licence holder that Manager fills. */
public interface ILicenseManager {
    /**
     * The cached licence's expiry; zero or less means there is no valid licence.
     */
    long checkCachedLicense();
}
