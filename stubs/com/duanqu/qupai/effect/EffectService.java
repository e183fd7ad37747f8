// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): base of the effect services (overlay,
// filter, music, MV).
package com.duanqu.qupai.effect;

public class EffectService {
}
