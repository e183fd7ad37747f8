// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): thumbnails of the edited video.
package com.duanqu.qupai.effect;

public interface ThumbnailFetcher {
}
