// Stand-in for TuSDK (org.lasque.tusdk): the editor component's option holder.
package org.lasque.tusdk.impl.components.edit;

public class TuEditMultipleComponentOption {

    private final TuEditMultipleOption editMultipleOption = new TuEditMultipleOption();

    public TuEditMultipleOption editMultipleOption() {
        return editMultipleOption;
    }
}
