// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): an effect service; without the engine it
// applies nothing.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

public class SimpleEffectService extends EffectService {

    public SimpleEffectService(ProjectClient client) {
    }
}
