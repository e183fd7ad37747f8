// Stand-in for vivo push (com.vivo.push): told the outcome of turning push on or off (0 means success).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
