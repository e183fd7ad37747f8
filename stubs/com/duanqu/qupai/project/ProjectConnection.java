// Stand-in for the Qupai video SDK (com.duanqu.qupai): holds the open project of a workspace.
package com.duanqu.qupai.project;

public class ProjectConnection {

    private final WorkspaceClient workspace;
    private Project project;

    public ProjectConnection(WorkspaceClient workspace) {
        this.workspace = workspace;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    /** There is no engine state to write here; the project file stays as it is. */
    public void saveProject(UIMode mode) {
    }
}
