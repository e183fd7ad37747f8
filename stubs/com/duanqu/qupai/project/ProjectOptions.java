// Stand-in for the Qupai video SDK (com.duanqu.qupai): the output settings of a recording session.
package com.duanqu.qupai.project;

public class ProjectOptions {

    public int videoWidth;
    public int videoHeight;
    public int videoFrameRate;
}
