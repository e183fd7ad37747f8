// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): passes project changes on to the render
// listeners.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

import java.util.ArrayList;
import java.util.List;

public class ProjectClientDelegate implements ProjectClient.OnChangeListener {

    private final RenderEditService service;
    private final List<OnRenderChangeListener> listeners = new ArrayList<>();

    public ProjectClientDelegate(RenderEditService service) {
        this.service = service;
    }

    public void addOnChangeListener(OnRenderChangeListener listener) {
        listeners.add(listener);
    }

    public void addOnChangeListenerUnique(OnRenderChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void onChange(ProjectClient client) {
        for (OnRenderChangeListener listener : new ArrayList<>(listeners)) {
            listener.onRenderChange(service);
        }
    }
}
