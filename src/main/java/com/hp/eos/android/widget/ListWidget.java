/*
 * Renders a sectioned list through an ExpandableListView, with one group per section and one child
 * per row. Counts and row data come first from script values stored on the model, which are
 * resolved by getInteger, getList and getMap, and otherwise from sectionList, which
 * setDataProvider builds by grouping item maps into ListSectionModel objects sorted by order. The
 * adapter fills each row by taking a ListWidgetCell from a pool keyed by identifier, or by
 * building one from a row_layout map or a cloned template model. It then binds the item map to the
 * cell and measures it to size the row. An optional alphabet bar maps touches to a title and
 * selects the matching group, and onDestroy releases the script values and destroys every cell
 * widget on the UI thread.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.ListModel;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.luajava.LuaFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements ListWidgetDelegate for reload, scroll and data calls. Model fields set through the
 * _LUA_set__ methods take precedence over the section list built by setDataProvider wherever the
 * adapter reads both.
 */
@Deprecated
public class ListWidget extends AbstractUIWidget<ListModel> implements ListWidgetDelegate {

    /**
     * Callback pair used by AlphabetBar: groupPosition resolves a touched title to a group index,
     * or to UNKNOW (-1) when nothing matches, and afterPosition is called only with a resolved
     * index.
     */
    private interface AlphabetIndexListener {
        int UNKNOW = -1;

        public void afterPosition(int position);

        public int groupPosition(String index);
    }

    /**
     * One section built by setDataProvider: the key it was grouped under, a sort order, header and
     * footer data maps, and the item maps shown as its rows; the header map feeds the section
     * header view when section_header_data is unset.
     */
    public static class ListSectionModel {
        // section
        private String secion;
        // order by
        private int order;
        // header
        private Map<Object, Object> header = new HashMap<Object, Object>(2);
        // footer
        private Map<Object, Object> footer = new HashMap<Object, Object>(2);
        // items
        private List<Map<?, ?>> items = new ArrayList<Map<?, ?>>(2);

        /**
         * order stays 0 until setDataProvider assigns one from the section options.
         */
        public ListSectionModel(String section) {
            super();
            this.secion = section;
        }

        public Map<Object, Object> getFooter() {
            return footer;
        }

        public Map<Object, Object> getHeader() {
            return header;
        }

        public List<Map<?, ?>> getItems() {
            return items;
        }

        public int getOrder() {
            return order;
        }

        public String getSecion() {
            return secion;
        }

        public void setFooter(Map<Object, Object> footer) {
            this.footer = footer;
        }

        public void setHeader(Map<Object, Object> header) {
            this.header = header;
        }

        public void setItems(List<Map<?, ?>> items) {
            this.items = items;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSecion(String secion) {
            this.secion = secion;
        }
    }

    /**
     * Container returned by innerView; it holds the list and, for indexable models, the alphabet
     * bar.
     */
    private EOSLayout root;

    private ExpandableListView listView;
    private BaseExpandableListAdapter expandableListAdapter;

    boolean isreload;

    /**
     * Idle cells keyed by identifier. A cell enters when a recycled frame gives it back and leaves
     * when getReuseCell hands it out; a null identifier is a valid HashMap key with its own pool.
     */
    private HashMap<String, ArrayList<ListWidgetCell>> reuseMap = new HashMap<String, ArrayList<ListWidgetCell>>();

    /**
     * Every cell ever created, whether pooled or in a frame; cells are only added here, and
     * onDestroy walks the list to destroy each widget.
     */
    private ArrayList<ListWidgetCell> allCells = new ArrayList<ListWidgetCell>();

    /**
     * Sections from the latest setDataProvider call, sorted by order; group positions index into
     * it when the model's script counts and data are unset.
     */
    private List<ListSectionModel> sectionList = new ArrayList<ListSectionModel>(2);

    /**
     * Titles shown in the alphabet bar and matched against section keys; AlphabetBar replaces this
     * array when index_titles yields a list.
     */
    public String[] alphabet = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z",};

    public ListWidget(ListModel model, PageSandbox global) {
        super(model, global);
    }

    /**
     * Builds a new cell for a template model: WidgetFactory creates the widget with the cell as
     * its parent, and its view is created at once. The cell is recorded in allCells but not
     * pooled; it reaches reuseMap only through returnReuseCell.
     */
    private ListWidgetCell createReuseCell(String identifier, UIModel model) {
        ListWidgetCell cell = new ListWidgetCell(root.getContext());
        cell.setWillNotDraw(true);
        cell.setAlwaysDrawnWithCacheEnabled(true);
        cell.setClipChildren(true);

        cell.identifier = identifier;

        AbstractUIWidget w = WidgetFactory.createWidget(model, cell, getPageSandbox());
        w.createView();
        cell.setWidget(w);
        allCells.add(cell);
        return cell;
    }

    /**
     * Removes and returns the most recently returned cell for this identifier, or null when none
     * is idle. The pool list is created on first lookup.
     */
    private ListWidgetCell getReuseCell(String identifier) {

        ArrayList<ListWidgetCell> list = reuseMap.get(identifier);
        if (list == null) {
            list = new ArrayList<ListWidgetCell>();
            reuseMap.put(identifier, list);
        }
        ListWidgetCell cell = null;
        if (list.size() > 0) {
            cell = list.remove(list.size() - 1);
        }
        return cell;
    }

    /**
     * Puts a cell back in its identifier's pool; the adapter does this with a recycled frame's old
     * cell before picking a new one, so a row of the same type gets that cell straight back.
     */
    private void returnReuseCell(ListWidgetCell cell) {
        ArrayList<ListWidgetCell> list = reuseMap.get(cell.identifier);
        if (list == null) {
            list = new ArrayList<ListWidgetCell>();
            reuseMap.put(cell.identifier, list);
        }
        list.add(cell);
    }

    /**
     * Refreshes the adapter, then expands any collapsed group so sections always show open; the
     * group count is re-read on each pass and may call a script section_count function.
     */
    @Override
    public void _LUA_reload() {
        expandableListAdapter.notifyDataSetChanged();

        for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
            if (!listView.isGroupExpanded(i)) {
                listView.expandGroup(i);
            }
        }
    }


    /**
     * Each _LUA_set__ setter releases the previously held script value with OSUtils.unref before
     * storing the new one; the adapter reads these fields on every view request, so changes show
     * after the next reload.
     */
    public void _LUA_set__index_titles(Object index_titles) {
        OSUtils.unref(model.index_titles);
        model.index_titles = index_titles;
    }


    /**
     * row_count is called with the group position and overrides the section's item count.
     */
    public void _LUA_set__row_count(Object row_count) {
        OSUtils.unref(model.row_count);
        model.row_count = row_count;
    }


    /**
     * row_data is called with the group and child positions and must yield a map; it replaces the
     * section items as the row's data.
     */
    public void _LUA_set__row_data(Object row_data) {
        OSUtils.unref(model.row_data);
        model.row_data = row_data;
    }


    /**
     * row_height yields a height in reference units; a result of 0 lets a cloned template's height
     * be used.
     */
    public void _LUA_set__row_height(Object row_height) {
        OSUtils.unref(model.row_height);
        model.row_height = row_height;
    }


    /**
     * row_layout is called with a row identifier and must yield a layout map, which is parsed into
     * a new cell model.
     */
    public void _LUA_set__row_layout(Object row_layout) {
        OSUtils.unref(model.row_layout);
        model.row_layout = row_layout;
    }


    /**
     * section_count overrides the number of sections in sectionList as the group count.
     */
    public void _LUA_set__section_count(Object section_count) {
        OSUtils.unref(model.section_count);
        model.section_count = section_count;
    }


    public void _LUA_set__section_footer_height(Object section_footer_height) {
        OSUtils.unref(model.section_footer_height);
        model.section_footer_height = section_footer_height;
    }


    /**
     * section_header_data is called with the group position and yields the data map for that
     * section's header.
     */
    public void _LUA_set__section_header_data(Object section_header_data) {
        OSUtils.unref(model.section_header_data);
        model.section_header_data = section_header_data;
    }


    public void _LUA_set__section_header_height(Object section_header_height) {
        OSUtils.unref(model.section_header_height);
        model.section_header_height = section_header_height;
    }


    /**
     * title_index maps a touched alphabet title to a group position for the alphabet bar.
     */
    public void _LUA_set__title_index(Object title_index) {
        OSUtils.unref(model.title_index);
        model.title_index = title_index;
    }

    /**
     * Resolves a model value that may be a constant or a script function; a function is called
     * with this widget and the two arguments. Only a Double result counts and is truncated toward
     * zero, so 3.7 gives 3; null, a string or any other type gives 0.
     */
    public int getInteger(Object value, ListWidget thiz, Object arg1, Object arg2) {
        if (value == null)
            return 0;
        if (value instanceof LuaFunction) {
            value = ((LuaFunction) value).executeWithReturnValue(thiz, arg1, arg2);
        }
        if (value instanceof Double) {
            return ((Double) value).intValue();
        } else {
            return 0;
        }
    }

    /**
     * Same resolution as getInteger but for lists; a null value or a non-list result gives null.
     */
    public List<?> getList(Object value, ListWidget thiz, Object arg1, Object arg2) {
        if (value == null)
            return null;
        if (value instanceof LuaFunction) {
            value = ((LuaFunction) value).executeWithReturnValue(thiz, arg1, arg2);
        }
        if (value instanceof List) {
            return (List<?>) value;
        } else {
            return null;
        }
    }

    /**
     * Same resolution as getInteger but for maps; a null value or a non-map result gives null.
     */
    public Map<?, ?> getMap(Object value, ListWidget thiz, Object arg1, Object arg2) {
        if (value == null)
            return null;
        if (value instanceof LuaFunction) {
            value = ((LuaFunction) value).executeWithReturnValue(thiz, arg1, arg2);
        }
        if (value instanceof Map) {
            return (Map<?, ?>) value;
        } else {
            return null;
        }
    }

    @Override
    public View innerView() {
        return root;
    }

    /**
     * 创建底层视图对象，由基类调用。
     *
     * @param context
     */
    @Override
    protected void onCreateView(Context context) {
        // Builds the view tree. The list loses its group indicator and dividers so that only the
        // cell widgets draw, and a transparent cache color hint keeps scrolling from painting a
        // solid background.
        root = new EOSLayout(context);
        listView = new ExpandableListView(context);
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(null);
        // Maps sections to groups and rows to children. Every count and data lookup checks the
        // model's script values first and sectionList second.
        expandableListAdapter = new BaseExpandableListAdapter() {

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return "" + groupPosition + childPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                // Ids are just child positions; hasStableIds is false, so the list does not rely
                // on them across data changes.
                return childPosition;
            }

            // Builds or rebinds one row. It reuses the frame from convertView and returns its
            // previous cell to the pool, then resolves the row's data map and height. It chooses a
            // cell by identifier, trying the pool first, then a row_layout map, then a cloned
            // header, footer or body template, and finally binds and measures the widget to set
            // the frame's height.
            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis();
                // Width is taken from the list and converted to the app's reference units, because
                // widgets measure in reference lengths; the measured height is converted back to
                // pixels below.
                final int width = listView.getWidth();
                float refWidth = pageSandbox.getAppSandbox().scale.getRefLength(width);
                FrameLayout item;
                // A convertView that is not a FrameLayout is discarded, because the frame's tag is
                // what tracks the cell it holds.
                if (convertView == null || !(convertView instanceof FrameLayout)) {
                    item = new FrameLayout(root.getContext());
                } else {
                    item = (FrameLayout) convertView;
                }

                // A recycled frame's tag is the cell it last showed; returning it before choosing
                // a cell lets a row of the same type reuse it.
                ListWidgetCell cell = (ListWidgetCell) item.getTag();
                if (cell != null) {
                    returnReuseCell(cell);
                }

                UIModel dmodel = null;
                String identifier = null;

                Map<?, ?> itemmap = null;
                // When row_data is unset, the child position indexes into the group's item list,
                // which getChildrenCount sized from that same list.
                if (model.row_data != null) {
                    itemmap = getMap(model.row_data, ListWidget.this, groupPosition, childPosition);
                } else {
                    itemmap = sectionList.get(groupPosition).getItems().get(childPosition);
                }

                int cellHeight = 0;
                if (model.row_height != null) {
                    cellHeight = getInteger(model.row_height, ListWidget.this, groupPosition, childPosition);
                }
                // An item names its cell type with a string under identifier; without one,
                // identifier stays null and the first pool lookup uses the null key.
                if (itemmap != null && itemmap.get("identifier") instanceof String) {
                    identifier = (String) itemmap.get("identifier");
                }

                cell = getReuseCell(identifier);
                if (cell == null) {
                    // row_layout is asked for a layout only when the item has an identifier.
                    if (model.row_layout != null) {
                        if (identifier != null) {
                            Map<?, ?> dataMap = getMap(model.row_layout, ListWidget.this, identifier, null);
                            if (dataMap != null) {
                                dmodel = WidgetFactory.createModel(ModelDataFactory.parse(dataMap));
                            }
                        }
                    }
                    // Template fallback: in a group with more than one row, the first row uses the
                    // header template and the last row uses the footer template when those exist,
                    // and every other row uses the body. A group of 3 rows gives header, body,
                    // footer; a group of 1 row uses body.
                    if (dmodel == null) {
                        int childCount = getChildrenCount(groupPosition);
                        try {
                            if (childPosition == 0 && childCount > 1 && model.getHeader() != null) {// header
                                identifier = "CellTypeHeader";
                                dmodel = (UIModel) model.getHeader().clone();
                            } else if (childPosition == (childCount - 1) && childCount > 1 && model.getFooter() != null) {// footer
                                identifier = "CellTypeFooter";
                                dmodel = (UIModel) model.getFooter().clone();
                            } else {
                                identifier = "CellTypeBody";
                                dmodel = (UIModel) model.getBody().clone();
                            }
                        } catch (CloneNotSupportedException e) {
                        }
                        // With no row_height, or one that yields 0, the height comes from the
                        // cloned template.
                        if (cellHeight == 0) {
                            cellHeight = (int) dmodel.getHeight().value;
                        }
                        // identifier now names a template type, so the pool is checked again under
                        // that type before a cell is built.
                        cell = getReuseCell(identifier);
                    }
                    // A cell is built only when both pool lookups came up empty and a model
                    // exists; it is built under the current identifier.
                    if (cell == null && dmodel != null) {
                        cell = createReuseCell(identifier, dmodel);
                    }
                }
                // Removing the frame's views detaches the previous cell, because a view can have
                // only one parent. The frame is re-tagged even with a null cell, so the old cell,
                // already pooled, is not returned a second time.
                item.removeAllViews();
                item.setTag(cell);
                if (cell != null) {

                    item.addView(cell);
                    AbstractUIWidget w = cell.getWidget();
                    if (w != null) {
                        // Layout is suspended while new data is bound, so the widget lays out once
                        // on resumeLayout; it is then measured against the list width and the
                        // requested height.
                        w.suspendLayout();

                        // With no sections, the data comes from script callbacks, and the widget
                        // is reset before it is bound; section data is bound without that reset.
                        if (sectionList.size() == 0) {// no section
                            w.doResetBeforeDataProvider();
                        }
                        w.setDataProvider(itemmap);
                        w.resumeLayout();
                        ERect rect = w.measureRect(new ESize(refWidth, cellHeight));
                        w.setCurrentRect(rect);
                        w.reloadRect();
                        // The frame's list layout params carry the measured height in pixels,
                        // which gives each row its own height.
                        item.setLayoutParams(new AbsListView.LayoutParams(width, pageSandbox.getAppSandbox().scale.getActualLength(rect.height)));
                    } else {
                        System.err.println("widget is null");
                    }
                } else {
                    Log.e(TAG, "cell null.");
                }
                return item;
            }

            // row_count wins when set; otherwise the section's item count is used, and a group
            // past the end of sectionList has 0 rows. The initial value of 1 is always
            // overwritten.
            @Override
            public int getChildrenCount(int groupPosition) {
                int rowc = 1;
                if (model.row_count != null) {
                    rowc = getInteger(model.row_count, ListWidget.this, groupPosition, null);
                } else if (groupPosition < sectionList.size()) {
                    rowc = sectionList.get(groupPosition).getItems().size();
                } else {
                    rowc = 0;
                }

                return rowc;
            }

            @Override
            public Object getGroup(int groupPosition) {
                return groupPosition;
            }

            // section_count wins when set; otherwise there is one group per section, so with
            // neither source the list is empty.
            @Override
            public int getGroupCount() {
                int sctionc = 1;
                if (model.section_count != null) {
                    sctionc = getInteger(model.section_count, ListWidget.this, null, null);
                } else {
                    sctionc = sectionList.size();
                }
                return sctionc;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            // Section headers follow the same reuse path as rows under the single identifier
            // SectionHeader, so they never share a pool with row cells. Without a section header
            // template, a zero-height plain view is returned and the group takes no space.
            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                long t1 = System.currentTimeMillis();
                final int width = listView.getWidth();
                float refWidth = pageSandbox.getAppSandbox().scale.getRefLength(width);
                UIModel udmodel = model.getSectionHeader();
                if (udmodel == null) {
                    View emptyView = new View(listView.getContext());
                    int height = 0;
                    emptyView.setLayoutParams(new AbsListView.LayoutParams(width, height));
                    return emptyView;
                }

                FrameLayout item;
                if (convertView == null || !(convertView instanceof FrameLayout)) {
                    item = new FrameLayout(root.getContext());
                } else {
                    item = (FrameLayout) convertView;
                }

                ListWidgetCell cell = (ListWidgetCell) item.getTag();
                if (cell != null) {
                    returnReuseCell(cell);
                }

                Map<?, ?> itemmap = null;
                // section_header_data is used when set; otherwise the section's header map is
                // used, and past the end of sectionList the data stays null.
                if (model.section_header_data != null) {
                    itemmap = getMap(model.section_header_data, ListWidget.this, groupPosition, null);
                } else {
                    if (groupPosition < sectionList.size()) {
                        itemmap = sectionList.get(groupPosition).getHeader();
                    }
                }

                int cellHeight = 0;
                if (model.section_header_height != null) {
                    cellHeight = getInteger(model.section_header_height, ListWidget.this, groupPosition, null);
                }

                cell = getReuseCell("SectionHeader");
                if (cell == null) {
                    // The template's height is used as a fallback only when a new header cell is
                    // built here.
                    if (model.getSectionHeader() != null) {
                        try {
                            UIModel dmodel = (UIModel) model.getSectionHeader().clone();
                            if (cellHeight == 0 && dmodel != null) {
                                cellHeight = (int) dmodel.getHeight().value;
                            }
                            cell = createReuseCell("SectionHeader", dmodel);
                        } catch (CloneNotSupportedException e) {

                        }
                    }
                }
                item.removeAllViews();
                item.setTag(cell);
                if (cell != null) {
                    item.addView(cell);
                    AbstractUIWidget w = cell.getWidget();
                    if (w != null) {
                        w.suspendLayout();

                        if (sectionList.size() == 0) {// no section
                            w.doResetBeforeDataProvider();
                        }
                        w.setDataProvider(itemmap);
                        w.resumeLayout();
                        ERect rect = w.measureRect(new ESize(refWidth, cellHeight));
                        w.createView();
                        w.setCurrentRect(rect);
                        w.reloadRect();
                        item.setLayoutParams(new AbsListView.LayoutParams(width, pageSandbox.getAppSandbox().scale.getActualLength(rect.height)));
                    } else {
                        System.err.println("widget is null");
                    }
                } else {
                    Log.e(TAG, "cell null.");
                }
                return item;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            // Rows report as not selectable, so the list does not select or highlight them.
            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return false;
            }

        };
        // The adapter is attached here; setDataProvider reattaches it only if the list has none.
        listView.setAdapter(expandableListAdapter);

        root.addView(listView);

        // The alphabet bar is added to root beside the list only when the model is indexable.
        if (model.isIndexable()) {
            AlphabetBar alpahetbar = new AlphabetBar(context, listView, new AlphabetIndexListener() {

                // When title_index is set, its integer result is the group, and a non-numeric
                // result gives 0 rather than UNKNOW. Otherwise the first section whose key equals
                // the title, ignoring case, is used, and no match leaves UNKNOW.
                @Override
                public int groupPosition(String index) {
                    int positon = AlphabetIndexListener.UNKNOW;
                    if (model.title_index != null) {
                        positon = getInteger(model.title_index, ListWidget.this, index, null);
                    } else {
                        for (int i = 0; i < sectionList.size(); i++) {
                            if (sectionList.get(i).secion.toString().equalsIgnoreCase(index)) {
                                positon = i;
                                break;
                            }
                        }
                    }

                    return positon;
                }

                @Override
                public void afterPosition(int position) {
                    listView.setSelectedGroup(position);
                }
            });

            root.addView(alpahetbar);

        }

    }

    /**
     * Clears the sections, releases every script value the model holds, then destroys each cell
     * widget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sectionList.clear();
        OSUtils.unref(model.section_header_height);
        OSUtils.unref(model.section_header_data);
        OSUtils.unref(model.section_footer_height);
        OSUtils.unref(model.section_footer_data);
        OSUtils.unref(model.section_count);
        OSUtils.unref(model.row_count);
        OSUtils.unref(model.row_data);
        OSUtils.unref(model.row_height);
        OSUtils.unref(model.row_layout);
        OSUtils.unref(model.index_titles);
        OSUtils.unref(model.title_index);

        // destroy subwidget
        CAPManager.runOnUiThread(new Runnable() {
            public void run() {
                Iterator<ListWidgetCell> it = allCells.iterator();
                while (it.hasNext()) {
                    ListWidgetCell cell = it.next();
                    AbstractUIWidget w = cell.getWidget();
                    w.onDestroy();
                }
            }
        });

    }

    /**
     * Vertical strip of index titles added to root for indexable lists; touching or dragging along
     * it maps the y position to a title and selects that title's group.
     */
    private class AlphabetBar extends LinearLayout {
        private AlphabetIndexListener listener;

        public AlphabetBar(Context context, final ExpandableListView listView, AlphabetIndexListener listener) {
            super(context);

            // A list from index_titles replaces the widget's alphabet field itself, so the touch
            // math and title lookups below use the same array.
            if (model.index_titles != null) {
                List<?> titlearray = getList(model.index_titles, ListWidget.this, null, null);
                if (titlearray != null) {
                    alphabet = titlearray.toArray(new String[0]);
                }
            }
            this.listener = listener;
            this.setOrientation(LinearLayout.VERTICAL);
            this.setLayoutParams(new EOSLayout.LayoutParams(OSUtils.dip2pix(50),
                    -1.0f, getPageSandbox().getGlobalSandbox().deviceService.getAppWindowSize().width - OSUtils.dip2pix(40), 0));
            // All title views share one params object with weight 1, so they share the bar's
            // height equally; the touch math treats the bar as equal slots.
            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            for (int i = 0, tag = 0, cnt = alphabet.length; i < cnt; i++) {
                TextView alphbet_tv = new TextView(context);
                alphbet_tv.setTextColor(Color.argb(150, 150, 150, 150));
                alphbet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, OSUtils.dip2pix(10));
                alphbet_tv.setText(alphabet[i]);
                alphbet_tv.setGravity(Gravity.CENTER);
                alphbet_tv.setLayoutParams(lp);
                alphbet_tv.setTag(++tag);
                this.addView(alphbet_tv);
            }
            this.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int index = -1;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            AlphabetBar.this.setBackgroundColor(Color.argb(30, 100, 200, 100));
                            float y = event.getY();
                            // Picks the slot under the finger. With a 520 px bar and 26 titles
                            // each slot is 20 px, so y = 75 gives 75 / 20 = 3.75, index 3, which
                            // is D; the index is clamped to the array bounds.
                            index = (int) (y / (AlphabetBar.this.getHeight() / alphabet.length));
                            if (index > alphabet.length - 1) {
                                index = alphabet.length - 1;
                            } else if (index < 0) {
                                index = 0;
                            }
                            final int position = AlphabetBar.this.listener.groupPosition(alphabet[index]);
                            if (position != AlphabetIndexListener.UNKNOW) {
                                AlphabetBar.this.listener.afterPosition(position);
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            // Clears the highlight that ACTION_DOWN set.
                            AlphabetBar.this.setBackgroundResource(0);
                        }
                        break;
                        case MotionEvent.ACTION_MOVE: {
                            float y = event.getY();
                            // Adds half a slot before dividing, so the index changes at the middle
                            // of each slot. With 20 px slots, y = 75 gives (75 + 10) / 20 = 4.25,
                            // index 4.
                            index = (int) ((y + AlphabetBar.this.getHeight() / ListWidget.this.alphabet.length / 2) / (AlphabetBar.this.getHeight() / alphabet.length));
                            if (index > alphabet.length - 1) {//防止越界
                                index = alphabet.length - 1;
                            } else if (index < 0) {
                                index = 0;
                            }
                            final int position = AlphabetBar.this.listener.groupPosition(alphabet[index]);
                            if (position != AlphabetIndexListener.UNKNOW) {
                                AlphabetBar.this.listener.afterPosition(position);
                            }
                        }
                        break;
                    }
                    // Returning true consumes the down event, so the bar keeps receiving the
                    // gesture's move and up events.
                    return true;
                }
            });
        }
    }

    /**
     * Redraws the whole list through notifyDataSetChanged, whatever section and row are passed.
     */
    @Override
    public void reload(Integer section, Integer row) {
        expandableListAdapter.notifyDataSetChanged();
    }

    /**
     * setSelectedChild with true expands the group if needed before selecting the row.
     */
    @Override
    public void scrollTo(int section, int row) {
        listView.setSelectedChild(section,row,true);
    }

    @Override
    public void scrollTo(int section, int row, boolean animated) {
        listView.setSelectedChild(section,row,true);
    }

    @Override
    public void scrollTo(int section) {
        listView.setSelectedGroup(section);
    }

    /**
     * Selects the section whose key matches the title, ignoring case. The loop does not stop
     * early, so the last match wins, and the selection runs on the UI thread; no match does
     * nothing.
     */
    @Override
    public void scrollToIndexByTitle(String title, boolean animated) {
        int positon = -1;
        for (int i = 0; i < sectionList.size(); i++) {
            if (sectionList.get(i).secion.toString().equalsIgnoreCase(title)) {
                positon = i;
            }
        }
        if (positon != -1) {
            final int pos = positon;
            CAPManager.runOnUiThread(new Runnable() {
                public void run() {
                    listView.setSelectedGroup(pos);
                }
            });
        }
    }

    /**
     * -1 means no position and is ignored. Other values are flat list positions that count group
     * and child rows together, and the list scrolls to them smoothly on the UI thread.
     */
    @Override
    public void scrollToPosition(int position) {
        if (position == -1) {
            return;
        }

        CAPManager.runOnUiThread(new Runnable() {
            public void run() {
                listView.smoothScrollToPosition(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setDataProvider(Object dataProvider) {
        if (dataProvider instanceof Map) {
            Map<String, Object> datamap = (Map<String, Object>) dataProvider;
            Map<String, Map<String, Object>> sectionOptions = (Map<String, Map<String, Object>>) datamap.get("sections");
            Map<String, ListSectionModel> sections = new HashMap<String, ListSectionModel>(2);
            if (sectionOptions != null) {
                for (String key : sectionOptions.keySet()) {
                    ListSectionModel section = new ListSectionModel(key);
                    Map<String, Object> sectionOpt = sectionOptions.get(key);
                    if (sectionOpt.get("header") != null) {
                        section.getHeader().putAll((Map<String, Object>) sectionOpt.get("header"));
                    }
                    if (sectionOpt.get("footer") != null) {
                        section.getFooter().putAll((Map<String, Object>) sectionOpt.get("footer"));
                    }
                    // order may be any number or numeric string; it is parsed from its text and
                    // truncated, so 2.9 becomes 2, and a missing order is 0.
                    section.order = (sectionOpt.get("order") == null ? 0 : (int) Double.parseDouble(sectionOpt.get("order").toString()));
                    sections.put(key, section);
                }
            }

            final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            // A missing or non-list items value falls back to an empty list, leaving only the
            // sections declared under sections.
            List<Map<String, Object>> _items = (datamap.get("items") instanceof List) ? (List<Map<String, Object>>) datamap.get("items") : items;
            for (Map<String, Object> i : _items) {
                String secion = null;
                if (model.getGroupBy() instanceof String && i.get(model.getGroupBy()) instanceof String) {
                    secion = (String) i.get(model.getGroupBy());
                }
                if (!(secion instanceof String)) {
                    secion = "$default";
                }
                ListSectionModel section = sections.get(secion);
                // An item naming a section absent from sections gets a new section with order 0.
                if (section == null) {
                    section = new ListSectionModel(secion);
                    if (sectionOptions != null) {
                        Map<String, Object> sectionOpt = sectionOptions.get(secion);
                        if (sectionOpt != null) {
                            section.getHeader().putAll((Map<String, Object>) sectionOpt.get("header"));
                            section.getFooter().putAll((Map<String, Object>) sectionOpt.get("footer"));
                        }
                    }
                    sections.put(secion, section);
                }
                section.getItems().add(i);
            }
            // Sections are collected from a HashMap, so sections with equal order keep the map's
            // iteration order; Collections.sort is stable.
            sectionList.clear();
            sectionList.addAll(sections.values());
            Collections.sort(sectionList, new Comparator<ListSectionModel>() {

                @Override
                public int compare(ListSectionModel o1, ListSectionModel o2) {
                    if (o1.order < o2.order) {
                        return -1;
                    } else if (o2.order < o1.order) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // The list is touched only on the UI thread. If the adapter is detached, it is
            // reattached and every section expanded; otherwise collapsed groups are expanded
            // before notifyDataSetChanged, so all sections show open.
            CAPManager.runOnUiThread(new Runnable() {
                public void run() {
                    ListAdapter adapter = listView.getAdapter();
                    if (adapter == null) {
                        listView.setAdapter(expandableListAdapter);
                        for (int i = 0; i < sectionList.size(); i++) {
                            listView.expandGroup(i);
                        }
                    } else {
                        for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
                            if (!listView.isGroupExpanded(i)) {
                                listView.expandGroup(i);
                            }
                        }
                        expandableListAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

    }

    @Override
    public void closeDragDown() {

    }

    @Override
    public void release() {

    }

}
