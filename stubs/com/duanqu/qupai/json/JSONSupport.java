// Stand-in for the Qupai video SDK (com.duanqu.qupai): its JSON reader/writer handle.
package com.duanqu.qupai.json;

public interface JSONSupport {
}
