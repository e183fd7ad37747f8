// Stand-in for the OPPO push SDK (com.heytap.mcssdk): one tag or alias in a tag/alias result.
package com.heytap.mcssdk.model;

public class SubscribeResult {
}
