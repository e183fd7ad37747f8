// Stand-in for the Qupai video SDK (com.duanqu.qupai): the store of downloadable assets (filters, music, MVs).
// No asset store ships with this build.
package com.duanqu.qupai.asset;

public interface AssetRepository {
}
