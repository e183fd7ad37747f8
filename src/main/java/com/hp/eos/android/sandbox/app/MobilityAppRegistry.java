/*
 * Keeps the loaded application sandboxes in a map keyed by appId. It answers lookups by id or by
 * manifest category, and compares a new manifest's version with the registered one. register adds
 * or replaces an entry, unregister removes one, and destroyAllApp destroys every sandbox and then
 * empties the map. The map is a plain HashMap with no locking.
 */
package com.hp.eos.android.sandbox.app;

import com.hp.eos.android.model.Manifest;
import com.hp.eos.android.sandbox.AppSandbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 按appId管理已注册的应用沙箱。
 */
public class MobilityAppRegistry implements ManifestVersionMapping {

    private Map<String, AppSandbox> sandboxes;

    public MobilityAppRegistry() {
        sandboxes = new HashMap<>();
    }

    public void destroyAllApp() {
        if (sandboxes != null && sandboxes.size() > 0) {
            for (Map.Entry<String, AppSandbox> entry : sandboxes.entrySet()) {
                // Each sandbox is destroyed before the map is cleared, so none stays registered
                // without being destroyed.
                entry.getValue().destroy();
            }

            sandboxes.clear();
        }
    }

    /**
     * Fetch the mobility application with the given appId.
     * 
     * @param appId
     * @return
     */
    public AppSandbox getAppSandbox(String appId) {
        return sandboxes.get(appId);
    }

    public Iterable<AppSandbox> getAppSandboxes() {
        // Returns the map's live values view, so later register or unregister calls show through
        // it, and changing the map during iteration can fail.
        return sandboxes.values();
    }
    
    /**
     * 获取category在指定category中的sandbox.
     * @param categorys
     *          多个category以','分隔
     * @return
     */
    public List<AppSandbox> getAppSandboxes(String categorys) {
    	List<AppSandbox> sandboxList = new ArrayList<AppSandbox>(sandboxes.size());
		// Parts are not trimmed, so in "a, b" the second category is " b" and does not match "b".
		// The break adds each sandbox at most once, in the map's iteration order.
		String[] categs = categorys.split(",");
    	for(AppSandbox sandbox : sandboxes.values()) {
			for(String categ : categs) {
	    		if (sandbox.getManifest().getCategory().equalsIgnoreCase(categ)) {
	    			sandboxList.add(sandbox);
	    			break;
	    		}
			}
    	}
    	return sandboxList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVersion(String appId) {
        AppSandbox sandbox = sandboxes.get(appId);
        if (sandbox == null) {
            return null;
        }
        return sandbox.getAppVersion();
    }

    /**
     * 如果manifest与sandboxes中相同id的application的版本一样，则返回false，因为不会发生变化
     * 
     * @param manifest
     * @return
     */
    public boolean isAppChanged(Manifest manifest) {
        String appId = manifest.getAppId();
        AppSandbox sandbox = sandboxes.get(appId);
        if (sandbox == null) {
            return true;
        }
        // StringUtils.equals is null-safe: two null versions count as equal, so the result is
        // false, while null against a value counts as changed.
        return !StringUtils.equals(sandbox.getManifest().getVersion(), manifest.getVersion());
    }

    public AppSandbox register(AppSandbox sandbox) {
        // Returns the sandbox previously registered under the same appId, or null; that old
        // sandbox is replaced without being destroyed.
        return sandboxes.put(sandbox.getAppId(), sandbox);
    }

    public void unregister(AppSandbox sandbox) {
        unregister(sandbox.getAppId());
    }

    /**
     * The argument is used as the map key, which register fills with appId.
     */
    public void unregister(String installPath) {
        sandboxes.remove(installPath);
    }

}
