// Stand-in for the Qupai video SDK (com.duanqu.qupai): a video project read from its project file. Without
// the engine nothing is rendered into it, so it holds no clips (duration 0, no generators).
package com.duanqu.qupai.project;

import android.net.Uri;

import java.io.File;

public class Project {

    private File projectDir;
    private File projectFile;
    private long durationNano;
    private int generatorMask;

    public void setProjectDir(File dir, File file) {
        this.projectDir = dir;
        this.projectFile = file;
    }

    public long getDurationNano() {
        return durationNano;
    }

    public int getGeneratorMask() {
        return generatorMask;
    }

    public Uri getUri() {
        return projectFile != null ? Uri.fromFile(projectFile) : null;
    }
}
