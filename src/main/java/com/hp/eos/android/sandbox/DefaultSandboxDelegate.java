package com.hp.eos.android.sandbox;

/**
 * What every sandbox tells Lua about its scope.
 */
public interface DefaultSandboxDelegate {

    AppSandbox getAppSandbox();

    GlobalSandbox getGlobalSandbox();

    String getScopeId();
}
