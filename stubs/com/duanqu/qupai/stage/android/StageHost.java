// Stand-in for the Qupai video SDK (com.duanqu.qupai): the render stage. The native renderer is not part of
// this build, so the stage only keeps its bitmap resolvers.
package com.duanqu.qupai.stage.android;

import java.util.ArrayList;
import java.util.List;

public class StageHost {

    private final List<BitmapResolver> resolvers;

    private StageHost(List<BitmapResolver> resolvers) {
        this.resolvers = resolvers;
    }

    public static class Builder {

        private final List<BitmapResolver> resolvers = new ArrayList<>();

        public Builder addBitmapResolver(BitmapResolver resolver) {
            resolvers.add(resolver);
            return this;
        }

        public StageHost get() {
            return new StageHost(resolvers);
        }
    }
}
