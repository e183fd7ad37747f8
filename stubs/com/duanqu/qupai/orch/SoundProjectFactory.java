// Stand-in for the Qupai video SDK (com.duanqu.qupai): builds the sound description of a project.
package com.duanqu.qupai.orch;

public class SoundProjectFactory {

    public static class SoundOptions {
    }
}
