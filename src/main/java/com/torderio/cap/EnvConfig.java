/*
 * Holds one entry of capconfig.json: an env name and its container options.
 */
package com.torderio.cap;

import com.hp.eos.android.conf.CAPContainerOption;

public class EnvConfig {
    String env;
    CAPContainerOption options;
}
