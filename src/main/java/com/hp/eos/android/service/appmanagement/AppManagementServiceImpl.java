/*
 * Forwards every app-management request to the GlobalSandbox given at construction, adding little
 * logic of its own. Installing copies a file through the sandbox and, only on success, scans the
 * temporary target so the new app becomes known. Lookups, listing, removal, folder paths and full
 * rescans are single sandbox calls. The one-argument getPageSandbox finds an app's home page by
 * matching the manifest index against the ids of its pages. The service reports itself as a
 * singleton through IService.
 */
package com.hp.eos.android.service.appmanagement;

import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.IService;

import java.util.List;

/**
 * {@link AppManagementService} 实现类
 * 
 * 该类采用 Singleton 实现
 */
public class AppManagementServiceImpl implements IService, AppManagementService {

    /**
     * Every method reads this sandbox; it is public and not final, so replacing it changes the
     * target of all later calls.
     */
    public GlobalSandbox globalSandbox;

    public AppManagementServiceImpl (GlobalSandbox sb) {
        this.globalSandbox = sb;
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#_COROUTINE_installFile(java.lang.String, java.lang.String)
     */
    @Override
    public boolean _COROUTINE_installFile (String targetPath, String tmpTarget) {
        // The install result decides whether activation happens and is also the value returned to
        // the caller.
        boolean installeded = globalSandbox.installFile(targetPath, tmpTarget);

        // 激活应用
        if (installeded) {
            // The scan runs on tmpTarget, not targetPath, and is skipped entirely when the install
            // reports failure.
            globalSandbox.scanApp(tmpTarget);
        }

        return installeded;
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#getAppSandbox(java.lang.String)
     */
    @Override
    public AppSandbox getAppSandbox (String appID) {
        return globalSandbox.getAppSandbox(appID);
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#getPageSandbox(java.lang.String, java.lang.String)
     */
    @Override
    public PageSandbox getPageSandbox (String appID, String pageID) {
        return globalSandbox.getPageSandbox(appID, pageID);
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#list(java.lang.String)
     */
    @Override
    public List<AppSandbox> list (String type) {
        return globalSandbox.listApps(type);
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#pathForApp(java.lang.String)
     */
    @Override
    public String pathForApp (String appID) {
        // The folder returned by the sandbox is dereferenced directly, so this method has no null
        // branch of its own.
        return globalSandbox.getAppFolder(appID).getAbsolutePath();
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#remove(java.lang.String)
     */
    @Override
    public boolean remove (String appID) {
        return globalSandbox.removeApp(appID);
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.appmanagement.AppManagementService#scan()
     */
    @Override
    public void scan () {
        globalSandbox.scanApps();
    }

    /**
     * 获取应用的首页
     */
    @Override
    public PageSandbox getPageSandbox (String appID) {
        AppSandbox appSandbox = globalSandbox.getAppSandbox(appID);
        // An unknown app id yields null here, before the manifest or page list is touched.
        if (appSandbox == null)
            return null;

        List<PageSandbox> pageSandboxs = globalSandbox.getAppSandbox(appID).getPageSandboxs();

        // 首页由 Manifest 中的 index 项指定
        String home = appSandbox.getManifest().getIndex();

        PageSandbox firstPage = null;
        for (PageSandbox pageSandbox : pageSandboxs) {
            // The first page whose id equals the manifest index wins; for example, with index
            // "main" and pages "login", "main", the loop stops at "main". If no id matches, or the
            // index is null, the method returns null.
            if (pageSandbox.getPageId().equals(home)) {
                firstPage = pageSandbox;
                break;
            }
        }

        return firstPage;
    }

    /* (non-Javadoc)
     * @see com.hp.eos.android.service.IService#singleton()
     */
    @Override
    public boolean singleton () {
        // Returning true marks this service as a single shared instance for IService.
        return true;
    }

}
