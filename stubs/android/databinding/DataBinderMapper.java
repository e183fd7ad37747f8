// Stand-in for the class the data binding compiler generates for library 1.3.1: DataBindingUtil creates it and
// ViewDataBinding reads TARGET_MIN_SDK; it hands every call on to com.torderio.cn.productzone.DataBinderMapperImpl.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    // Made on first use: DataBinderMapperImpl is itself a DataBinderMapper, so making it in the constructor would recurse.
    // It is looked up by name so that this stand-in compiles on its own, as the library's class does.
    private DataBinderMapper mImpl;

    public DataBinderMapper() {
    }

    private DataBinderMapper impl() {
        if (mImpl == null) {
            try {
                mImpl = (DataBinderMapper) Class.forName("com.torderio.cn.productzone.DataBinderMapperImpl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
