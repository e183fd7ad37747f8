package com.hp.eos.android;

/**
 * Application base of an app that hosts the page container. Being an EOSApplication, it receives
 * the beacon region callbacks that LUA_BeaconService registers for.
 */
public class CAPApplication extends EOSApplication {
}
