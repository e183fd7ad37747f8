// Stand-in for the Qupai video SDK (com.duanqu.qupai): project file helpers. A project exists when its file does.
package com.duanqu.qupai.project;

import com.duanqu.qupai.json.JSONSupport;

import java.io.File;

public class ProjectUtil {

    public static Project readProject(File file, JSONSupport json) {
        return file != null && file.isFile() ? new Project() : null;
    }
}
