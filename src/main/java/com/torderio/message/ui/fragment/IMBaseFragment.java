package com.torderio.message.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the pages in the chat screen's bottom panel.
 */
public class IMBaseFragment extends Fragment {
}
