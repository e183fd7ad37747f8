// Stand-in for the Qupai video SDK (com.duanqu.qupai): a recording/editing session and what it provides.
package com.duanqu.qupai.engine.session;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.project.ProjectOptions;
import com.duanqu.qupai.project.WorkspaceClient;

public interface VideoSessionClient {

    AssetRepository getAssetRepository();

    WorkspaceClient createWorkspace(Context context);

    JSONSupport getJSONSupport();

    ProjectOptions getProjectOptions();
}
