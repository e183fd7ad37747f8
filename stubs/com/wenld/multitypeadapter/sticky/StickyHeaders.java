// Stand-in for the multitype adapter library (com.wenld.multitypeadapter): the entry point for pinned header rows.
package com.wenld.multitypeadapter.sticky;

public class StickyHeaders {

    public static StickyHeaderBuilder builder() {
        return new StickyHeaderBuilder();
    }
}
