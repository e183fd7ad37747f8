// Stand-in for Huawei HMS push (com.huawei.hms): there is no HMS Core here, so turning push on finishes
// unsuccessfully, as it does on a device without it.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {

    public static final String DEFAULT_TOKEN_SCOPE = "HCM";

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<Void>(new ApiException("HMS Core is not available"));
    }
}
