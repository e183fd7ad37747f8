// Stand-in for the Qupai video SDK (com.duanqu.qupai): builds the video scene description of a project.
package com.duanqu.qupai.stage;

public class SceneFactory {

    public static class SceneOptions {
        public int flags;
    }
}
