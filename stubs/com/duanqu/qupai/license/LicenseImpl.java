// Stand-in for the Qupai video SDK (com.duanqu.qupai): its licence check. The check stays in force: this build
// holds no Qupai licence, so the licence reads as invalid and no licensed function is granted.
package com.duanqu.qupai.license;

import android.content.Context;

public class LicenseImpl {

    private static LicenseImpl instance;

    private LicenseType licenseType = LicenseType.invalid;

    private LicenseImpl() {
    }

    public static synchronized LicenseImpl getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseImpl();
        }
        return instance;
    }

    public void checkLicense() {
        licenseType = LicenseType.invalid;
    }

    public LicenseType isLicenseCompletion() {
        return licenseType;
    }

    public boolean checkLicenseFunction(int function) {
        return false;
    }
}
