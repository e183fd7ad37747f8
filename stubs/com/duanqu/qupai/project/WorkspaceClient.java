// Stand-in for the Qupai video SDK (com.duanqu.qupai): the working directory of a session.
package com.duanqu.qupai.project;

import java.io.File;

public class WorkspaceClient {

    private final File dir;

    public WorkspaceClient(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }
}
