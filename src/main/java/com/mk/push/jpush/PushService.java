/*
 * Subclasses the push SDK's JCommonService without adding any behavior.
 */
package com.mk.push.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
