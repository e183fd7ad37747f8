// Stand-in for the Qupai video SDK (com.duanqu.qupai): the editor screen a project was saved from.
package com.duanqu.qupai.project;

public enum UIMode {
    RECORDER,
    EDITOR
}
