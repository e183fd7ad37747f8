package com.teltator.photoselector.model;

import java.io.Serializable;

/**
 * A media-store bucket in the album list: its name, how many items it holds, the newest item as cover, and
 * whether it is the folder shown.
 */
public class Folder implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public int count;
    public String coverPath;
    public boolean selected;

    public Folder(String name, int count, String coverPath, boolean selected) {
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        this.selected = selected;
    }

    public void increaseCount() {
        count++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder)) {
            return false;
        }
        Folder other = (Folder) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
