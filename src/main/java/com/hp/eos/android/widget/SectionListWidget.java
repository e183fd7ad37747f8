/*
 * Shows a scriptable, sectioned list. The list can have pinned section headers, pull-to-refresh,
 * an optional side index bar and swipe option views. Input comes in one of two ways.
 * setDataProvider groups a map of items into ordered sections, or model fields that may be Lua
 * functions supply counts, rows, heights and layouts through getInteger, getMap, getList and
 * getBoolean. The inner adapter builds each row, header and option cell from a layout model and
 * pools idle cells by identifier. onCreateView must run before init, which attaches the views. Row
 * heights are cached until the next reload or data swap.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.SectionListModel;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.view.PinnedHeaderListView;
import com.hp.eos.android.view.SectionedBaseAdapter;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.view.draglist.DragSortListView;
import com.hp.eos.view.refreshable.LoadingLayout;
import com.hp.eos.view.refreshable.PullInfoBase;
import com.hp.eos.view.refreshable.PullToRefreshBase;
import com.hp.eos.view.refreshable.PullToRefreshPinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Widget implementation for a sectioned list view.
 */
public class SectionListWidget extends AbstractUIWidget<SectionListModel> implements ListWidgetDelegate,PullInfoBase,ScrollTabHolder {
    private final String TAG = "SectionListWidget";
    /**
     * Container returned by innerView; init adds the pull-to-refresh view and, when indexable, the
     * alphabet bar to it.
     */
    public EOSLayout root;
    /**
     * Refreshable view owned by mpPullToRefreshPinnedSectionListView, obtained in onCreateView
     * through createListView.
     */
    public PinnedHeaderListView listView;

    /**
     * Built once by createListView; pull-to-refresh starts enabled only when
     * model.dragDownMinMovement is nonzero.
     */
    public PullToRefreshPinnedSectionListView mpPullToRefreshPinnedSectionListView;
    private Context mContext;
    /**
     * Cell holding the pull-down layout; once set, getPullDragDownView does nothing more. The
     * adapter methods declare locals of the same name that hide it.
     */
    ListWidgetCell cell_view;
    /**
     * Height of the pull-down layout in actual pixels, set by getPullDragDownView; it stays 0
     * until that runs.
     */
    private int maxScoller;
    /**
     * Only the first LoadingLayout passed to setLoadingLayout is kept; getPullDragDownView adds
     * its cell to it.
     */
    public LoadingLayout pullView;
    public float pull_height;
    boolean isreload;

    /**
     * Idle cells keyed by identifier. getReuseCell pops the last one and returnReuseCell pushes
     * one back, so the pool acts as a stack.
     */
    private HashMap<String, ArrayList<ListWidgetCell>> reuseMap = new HashMap<>();
    /**
     * Every cell ever built by createReuseCell. Cells are never removed, so onDestroy can reach
     * each widget.
     */
    private ArrayList<ListWidgetCell> allCells = new ArrayList<>();
    /**
     * Created once by getExpandableListAdapter; while it is null, init still has work to do.
     */
    private SectionedAdapter expandableListAdapter;
    public AlphabetBar alphabetBar;
    /**
     * Row height cache. Rows use the key "section_position", for example "2_5". Option views use
     * "position_section". Both are cleared on reload and on every data swap.
     */
    HashMap<String,Integer> heights =new HashMap<>();
    /**
     * Measured option view widths in actual pixels, keyed "position_section" and read by
     * getOptionContentWidth.
     */
    HashMap<String,Integer> option_width =new HashMap<>();
    private ViewGroup headerView;
    /**
     * Default index titles; AlphabetBar.initView replaces the whole array when model.index_titles
     * yields a list.
     */
    public String alphabet[] = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};//here we add alphablet for side view.
    /**
     * Sections sorted by order. setDataProvider replaces the contents only on the UI thread, and
     * row, header and index lookups read it there.
     */
    public List<ListSectionModel> sectionList = new ArrayList<>(2);

    public SectionListWidget(SectionListModel model, PageSandbox pageSandbox) {
        super(model, pageSandbox);
    }



    /**
     * One group of rows: the group key in secion, the item maps, header and footer data maps, and
     * a sort order.
     */
    public static class ListSectionModel{
        private List<Map<?, ?>> items = new ArrayList<>(2);
        private String secion;
        private Map<Object, Object> header = new HashMap<>(2);
        private Map<Object, Object> footer = new HashMap<>(2);

        /**
         * Sort key used by setDataProvider; it defaults to 0 when the section gives none.
         */
        private int order;

        public ListSectionModel(String secion){
            this.secion = secion;
        }
        public String getSecion(){
            return secion;
        }
        public List<Map<?, ?>> getItems() {
            return items;
        }

        public Map<Object, Object> getHeader() {
            return header;
        }

        public Map<Object, Object> getFooter() {
            return footer;
        }

        public int getOrder() {
            return order;
        }

        public void setHeader(Map<Object, Object> header) {
            this.header = header;
        }

        public void setFooter(Map<Object, Object> footer) {
            this.footer = footer;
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
     * Answers counts and items from the model's callbacks when they are set, otherwise from
     * sectionList. It builds row, header and option views from pooled cells, and forwards
     * drag-and-drop moves to Lua.
     */
    public class SectionedAdapter extends SectionedBaseAdapter implements DragSortListView.DropListener{

        /**
         * Taken from the app sandbox the first time any view is built, then reused to convert list
         * pixels to reference units and back.
         */
        public ScreenScale scale;
        /**
         * The base adapter turns flat list positions into section and row indices before they are
         * handed on. The adapter reorders nothing itself, so the list shows a new order only if
         * the handler changes the data it reads.
         */
        @Override
        public void drop(int from, int to) {

            int fromSection = getSectionForPosition(from);
            int toSection = getSectionForPosition(to);
            int fromPosInSection = getPositionInSectionForPosition(from);
            int toPosInSection = getPositionInSectionForPosition(to);

            // Only a LuaFunction is called. Its arguments are fromSection, fromPosInSection,
            // toSection, toPosInSection, with rows counted within their own sections.
            if(model.row_onmove!=null && (model.row_onmove instanceof LuaFunction)){
                ((LuaFunction)model.row_onmove).executeWithoutReturnValue(SectionListWidget.this,fromSection,fromPosInSection,toSection,toPosInSection);
            }
            notifyDataSetChanged();
            // Every notifyDataSetChanged in this class is followed by this call on the list.
            listView.restroeHeaderSection();
        }

        /**
         * Rows in one section. A row_count callback, called with (section, null), overrides the
         * grouped data. A non-number result from it gives 0 rows, because getInteger converts only
         * Double.
         */
        @Override
        public int getCountForSection(int section) {

            if(model.row_count!=null){
                return getInteger(model.row_count,SectionListWidget.this,section,null);

            }

            // Without a row_count callback, section must be below sectionList.size().
            return sectionList.get(section).getItems().size();
        }

        /**
         * Row data for one cell. row_data is called with (section, position), and a non-map result
         * comes back as null, which getItemView renders as an empty frame.
         */
        @Override
        public Object getItem(int section, int position) {

            if(model.row_data!=null){
                return getMap(model.row_data,SectionListWidget.this,section,position);
            }

            return sectionList.get(section).getItems().get(position);
        }

        /**
         * Reads row_moveable with (section, position). Unset gives false, and a string result
         * "true" counts as true.
         */
        public boolean getMoveAble(int section, int position){
            return getBoolean(model.row_moveable,SectionListWidget.this,section,position);
        }
        @Override
        public long getItemId(int section, int position) {
            return section + position;
        }

        /**
         * Picks a built-in template name. With 3 rows, position 0 is "CellTypeHeader" if the model
         * has a header, position 2 is "CellTypeFooter" if it has a footer, and position 1 is
         * "CellTypeBody". A single-row section always gets "CellTypeBody".
         */
        private String getTemplateIdentifier(int section, int position) {
            int rowCount = getCountForSection(section);
            if (position == 0 && rowCount > 1 && model.getHeader() != null) return "CellTypeHeader";
            if (position == rowCount - 1 && rowCount > 1 && model.getFooter() != null) return "CellTypeFooter";
            return "CellTypeBody";
        }

        /**
         * Builds one row. It takes a reusable frame, puts its old cell back in the pool, and picks
         * an identifier. Then it gets a pooled cell or builds one from row_layout or a model
         * template, binds the row data and sizes the cell to the list width and row height.
         */
        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            int listWidth = listView.getWidth();
            if(scale==null){
                scale = pageSandbox.getAppSandbox().scale;
            }
            // Width passed to measureRect is in reference units, converted from the list's pixel
            // width.
            float screenWidth = scale.getRefLength(listWidth);

            FrameLayout v = null;
            // Only a FrameLayout convertView is reused; any other view is dropped for a new frame.
            if (convertView == null || !(convertView instanceof FrameLayout)) {
                v = new FrameLayout(mContext);
            } else {
                v = (FrameLayout) convertView;
            }

            // The frame's tag holds the cell it last showed; for a new frame it is null.
            ListWidgetCell tagV = (ListWidgetCell) v.getTag();
            Map<?, ?> rowdata = (Map<?, ?>) getItem(section, position);
            // A null row returns a fresh empty frame, leaving the recycled frame and its cell
            // untouched.
            if(rowdata==null){
                return new FrameLayout(mContext);
            }
            int height = 0;

            String section_identifier = null;
            // A non-string identifier is ignored. When the row has none, the identifier of the
            // recycled cell is kept, unless it names a template, which is then chosen for this row.
            Object identifier = rowdata.get("identifier");
            if(identifier!=null && identifier instanceof String){
                section_identifier = (String)identifier;
            }
            if(tagV!=null){
               if(section_identifier ==null)
                section_identifier  =(tagV.identifier!=null && tagV.identifier.startsWith("CellType"))?getTemplateIdentifier(section,position):tagV.identifier;

                // The old cell goes back to the pool under its own identifier, so the lookup below
                // may hand the same cell straight back.
                returnReuseCell(tagV);
            }
            // Height is asked of row_height once per row and then served from the cache. With
            // row_height unset nothing is cached and height stays 0, to be taken from the template
            // further down.
            if(heights.get(section+"_"+position)==null){
                if(model.row_height!=null){
                    height = getInteger(model.row_height, SectionListWidget.this, section, position);
                    heights.put(section+ "_" + position,height);
                }

            }else{
                height = heights.get(section+"_"+position);
            }

            // A null identifier is a valid HashMap key here, so rows with no identifier share one
            // pool.
            ListWidgetCell cell_view=  getReuseCell(section_identifier);
            if (cell_view== null) {

                UIModel cell_view_model = null;
                // row_layout is called with (identifier, null) and must return a layout map; the
                // map is parsed into a UIModel for a new cell.
                if(model.row_layout!=null && section_identifier!=null){
                    Map<?,?> cellmodelmap = getMap(model.row_layout,SectionListWidget.this,section_identifier,null);
                    if (cellmodelmap != null) {
                        cell_view_model = WidgetFactory.createModel(ModelDataFactory.parse(cellmodelmap));
                    }
                }


                // Template fallback when no layout map was found. The identifier is replaced by
                // the template name so the cell is pooled under that name. The template is cloned
                // so each cell owns its own model.
                if(cell_view_model==null){
                    int rowCount  = getCountForSection(section);
                    try {
                       if(position ==0 && rowCount>1 && model.getHeader()!=null){
                           section_identifier = "CellTypeHeader";
                           cell_view_model = (UIModel) model.getHeader().clone();
                       }else if (position==rowCount-1 && rowCount>1 && model.getFooter()!=null){
                           section_identifier = "CellTypeFooter";
                           cell_view_model =(UIModel) model.getFooter().clone();
                       }else {
                           section_identifier = "CellTypeBody";
                           cell_view_model =model.getBody()!=null?(UIModel) model.getBody().clone():cell_view_model;
                       }
                    } catch (CloneNotSupportedException e) {

                    }
                    // Row height 0 (no row_height callback) falls back to the template's declared
                    // height.
                    if(height==0 && cell_view_model!=null){
                        height = (int)cell_view_model.getHeight().value;
                    }
                }
                if(cell_view==null && cell_view_model!=null) {
                    cell_view = createReuseCell(section_identifier, cell_view_model);
                }
            }
            v.removeAllViews();
            // The tag is set even when no cell was built, so the next reuse of this frame returns
            // nothing to the pool.
            v.setTag(cell_view);
            if(cell_view!=null){

                // A pooled cell may still sit in another frame; Android views can have only one
                // parent, so it is detached first.
                if(cell_view.getParent()!=null){
                    ((ViewGroup)cell_view.getParent()).removeView(cell_view);
                }
                v.addView(cell_view);

                AbstractUIWidget widget = cell_view.getWidget();

                if(widget!=null){

                    // Layout is suspended while the row data is bound and resumed afterwards,
                    // before measuring at list width and row height. The reset step runs only
                    // while sectionList is empty.
                    widget.suspendLayout();
                    if(sectionList.size()==0){
                        widget.doResetBeforeDataProvider();
                    }
                    widget.setDataProvider(rowdata);
                    widget.resumeLayout();
                    ERect rect = widget.measureRect(new ESize(screenWidth,height));
                    widget.setCurrentRect(rect);
                    widget.reloadRect();
                }else {
                    System.err.println("widget is null");
                }
            }

            return v;
        }

        /**
         * section_count is called with (null, null) when set; otherwise the count is the number of
         * grouped sections.
         */
        @Override
        public int getSectionCount() {
            if(model.section_count!=null){
                return getInteger(model.section_count,SectionListWidget.this,null,null);
            }

            return SectionListWidget.this.sectionList.size();
        }

        /**
         * Builds the pinned header for a section. It follows the same frame-and-pool steps as
         * rows, with data from section_header_data or the section's header map and layout from
         * section_header_layout or a cloned section header template.
         */
        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

            int listWidth = listView.getWidth();
            if(scale==null){
                scale = pageSandbox.getAppSandbox().scale;
            }
            float screenWidth = scale.getRefLength(listWidth);

            // With neither a header template nor a header layout callback, a zero-height frame is
            // returned so no header space shows.
            if(model.getSectionHeader()==null && model.section_header_layout==null){
                FrameLayout v = new FrameLayout(mContext);
                v.setLayoutParams(new AbsListView.LayoutParams(listWidth,0)); // set to zero to hide header section view
                return v;
            }
            FrameLayout v = null;
            if (convertView == null || !(convertView instanceof FrameLayout)) {
                v = new FrameLayout(mContext);
            } else {
                v = (FrameLayout) convertView;
            }

            ListWidgetCell tagV = (ListWidgetCell) v.getTag();
            if (tagV != null) {
                returnReuseCell(tagV);
            }
            Map<?,?> sectionmap = null;
            int height = 0;
            // section_header_data, called with (section, null), wins. Without it the grouped
            // section's header map is used, and with no groups sectionmap stays null.
            if(model.section_header_data!=null){
                sectionmap = getMap(model.section_header_data,SectionListWidget.this,section,null);
            }else if(sectionList.size()!=0){
                sectionmap = sectionList.get(section).getHeader();
            }
            // Sections with no "header" entry keep an empty header map and so get an empty frame
            // here.
            if(sectionmap ==null || sectionmap.size()==0)return new FrameLayout(mContext);

            // Header height comes only from section_header_height; if it is unset, only the
            // template branch below replaces the 0.
            if(model.section_header_height!=null){
                height = getInteger(model.section_header_height,SectionListWidget.this,section,null);
            }

            String section_identifier = null;
            Object identifier = sectionmap.get("identifier");
            // Any identifier type is accepted through toString, unlike rows, which need a String;
            // a missing one pools under "sectionHeader".
            if(identifier!=null){
                section_identifier = identifier.toString();
            }else{
                section_identifier = "sectionHeader";
            }
            ListWidgetCell headerView=  getReuseCell(section_identifier);
            if (headerView== null) {
                UIModel headerModel = null;
                if(model.section_header_layout!=null){//createCellModel
                    // section_header_layout is called with (identifier, null); a non-map result
                    // leaves headerView null and the frame empty.
                    Map<?,?> headerlayoutmap = getMap(model.section_header_layout,SectionListWidget.this,section_identifier,null);
                    if (headerlayoutmap != null) {
                        headerModel = WidgetFactory.createModel(ModelDataFactory.parse(headerlayoutmap));
                        headerView = createReuseCell(section_identifier, headerModel);
                    }
                }else {
                    UIModel header = model.getSectionHeader();
                    if(header!=null ){
                        try {
                            headerModel = (UIModel) model.getSectionHeader().clone();

                            if(height==0){
                                if(headerModel!=null){
                                    height = (int)headerModel.getHeight().value;
                                }
                            }

                            headerView =  createReuseCell(section_identifier,headerModel);

                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            v.removeAllViews();
            v.setTag(headerView);
            if(headerView!=null){
                if(headerView.getParent()!=null){
                    ((ViewGroup)headerView.getParent()).removeView(headerView);
                }
                v.addView(headerView);

                AbstractUIWidget widget = headerView.getWidget();
                if(widget!=null){
                    widget.suspendLayout();
                    if(sectionList.size()==0){
                        widget.doResetBeforeDataProvider();
                    }
                    widget.setDataProvider(sectionmap);
                    widget.resumeLayout();
                    ERect rect = widget.measureRect(new ESize(screenWidth,height));
                    widget.createView();
                    widget.setCurrentRect(rect);
                    widget.reloadRect();
                    // The frame's list height is the measured header height converted back to
                    // actual pixels.
                    v.setLayoutParams(new AbsListView.LayoutParams(listWidth,scale.getActualLength(rect.height)));
                }else {
                    System.err.println("widget is null");
                }
            }

            return v;
        }

        /**
         * Builds the swipe option view for a row from row_action. Callbacks here take (position,
         * section), the reverse of getItemView, and heights use the matching "position_section"
         * key.
         */
        @Override
        public View getOptionContentView(int section, int position, View convertView) {

            // The frame is replaced before the row_action check, so an empty FrameLayout is
            // returned when no action is set.
            if(convertView==null || !(convertView instanceof FrameLayout)){
                convertView = new FrameLayout(mContext);
            }


            if(model.row_action == null)return convertView;

            int listWidth = listView.getWidth();
            if(scale==null){
                scale = pageSandbox.getAppSandbox().scale;
            }
            float screenWidth = scale.getRefLength(listWidth);


            FrameLayout v = (FrameLayout) convertView;
            ListWidgetCell tagV = (ListWidgetCell) v.getTag();
            int height = 0;

            if(tagV!=null){
                returnReuseCell(tagV);
            }

            if(heights.get(position+"_"+section)==null){
                if(model.row_height!=null){
                    height = getInteger(model.row_height, SectionListWidget.this, position, section);
                    heights.put(position+ "_" + section,height);
                }

            }else{
                height = heights.get(position+"_"+section);
            }

            // All option views share the "optionview" pool, so row_action is called only when that
            // pool is empty. A pooled cell keeps the layout it was first built with.
            ListWidgetCell cell_view=  getReuseCell("optionview");
            if (cell_view== null) {

                UIModel cell_view_model = null;
                if(model.row_action!=null){
                    Map<?,?> cellmodelmap = getMap(model.row_action,SectionListWidget.this,position,section);
                    if (cellmodelmap != null) {
                        cell_view_model = WidgetFactory.createModel(ModelDataFactory.parse(cellmodelmap));
                    }
                }


                if(cell_view==null && cell_view_model!=null) {
                    cell_view = createReuseCell("optionview", cell_view_model);
                }
            }
            v.removeAllViews();
            v.setTag(cell_view);
            if(cell_view!=null){

                if(cell_view.getParent()!=null){
                    ((ViewGroup)cell_view.getParent()).removeView(cell_view);
                }
                v.addView(cell_view);

                AbstractUIWidget widget = cell_view.getWidget();

                if(widget!=null){
                    widget.suspendLayout();
                    if(sectionList.size()==0){
                        widget.doResetBeforeDataProvider();
                    }
                    // No row data is bound here; the option widget shows what its own layout
                    // defines.
                    widget.resumeLayout();
                    ERect rect = widget.measureRect(new ESize(screenWidth,height));
                    widget.setCurrentRect(rect);
                    widget.reloadRect();
                    // Width is the widget model's declared width in actual pixels; it is stored so
                    // getOptionContentWidth can report it later.
                    v.setLayoutParams(new AbsListView.LayoutParams(scale.getActualLength(widget.model.width.value),scale.getActualLength(rect.height)));
                    option_width.put(position + "_" + section, scale.getActualLength(widget.model.width.value));
                }else {
                    System.err.println("widget is null");
                }
            }

            return v;
        }


        /**
         * Converts the first argument with getPositionInSectionForPosition and looks up
         * "position_converted" in option_width. It returns 0 until getOptionContentView has
         * recorded that key.
         */
        @Override
        public int getOptionContentWidth(int section, int position) {
            int realposition =  this.getPositionInSectionForPosition(section);
            if(option_width.get(position+"_"+realposition)!=null)
            return option_width.get(position+"_"+realposition);

            return 0;
        }
    }

    /**
     * Maps an index title to a section index, with UNKNOW (-1) for no match, and scrolls to a
     * found index.
     */
    private interface AlphabetIndexListener{
        static final int UNKNOW = -1;
        int groupPosition(String gp);
        void afterPosition(int position);
    }

    /**
     * Vertical strip of index titles; a touch picks a title from its y position and asks the
     * listener to scroll.
     */
    private class AlphabetBar extends LinearLayout{

        private AlphabetIndexListener listener;

        /**
         * The list view argument is not kept; only the listener is stored.
         */
        public AlphabetBar(Context context, PinnedHeaderListView listView,AlphabetIndexListener l){
            super(context);
            listener = l;
        }

        /**
         * Rebuilds the title array from index_titles, each element converted with String.valueOf,
         * then adds one TextView per title. Callers must remove old views first, as
         * _LUA_set__index_titles does.
         */
        public void initView(){

            Object objs = model.index_titles;
            if(objs!=null){
                List<?> alphabets = (List<?>) getList(model.index_titles,SectionListWidget.this,null,null);
                if(alphabets!=null){
                    int len = alphabets.size();

                    alphabet = new String[len];
                    for( int i=0;i<len;i++){
                        alphabet[i] = String.valueOf(alphabets.get(i));
                    }
                }
            }


            setOrientation(LinearLayout.VERTICAL);
            // Fixed 50 dip wide and full height; the third argument is the app window width less
            // 40 dip.
            EOSLayout.LayoutParams lp = new EOSLayout.LayoutParams(OSUtils.dip2pix(50), FrameLayout.LayoutParams.MATCH_PARENT, getPageSandbox().getGlobalSandbox().deviceService.getAppWindowSize().width - OSUtils.dip2pix(40), 0);
            setLayoutParams(lp);

            LinearLayout.LayoutParams textviewtLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 with shared params gives every title an equal share of the bar's height.
            textviewtLp.weight = 1;
            textviewtLp.gravity = Gravity.CENTER_HORIZONTAL;
            for (int i = 0,size =alphabet.length; i < size; i++) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(ColorUtils.getColorFromObject(model.getIndexLableTextColor(),Color.argb(150,150,150,150)));
                textView.setTextSize(model.indexLableTextSize);
                textView.setText(alphabet[i]);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(textviewtLp);
                textView.setTag(i + 1);
                addView(textView);
            }

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setBackgroundColor(Color.argb(30, 100, 200, 100));

                            float yValue = event.getY();
                            // Slot size uses integer division of the height. With height 520 and
                            // 26 titles the slot is 20, so y = 45 gives index 2, "C", and
                            // out-of-range results are clamped.
                            int idx = (int) (yValue / (getHeight() / alphabet.length));
                            if (idx > (alphabet.length - 1)) {
                                idx = alphabet.length - 1;
                            } else if (idx < 0) {
                                idx = 0;
                            }
                            // A title with no matching section leaves the list where it is.
                            int pos = listener.groupPosition(alphabet[idx]);
                            if(pos!=AlphabetIndexListener.UNKNOW){
                                listener.afterPosition(pos);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float y = event.getY();
                            // Moves add half a slot before dividing, so the pick changes at slot
                            // midpoints. With slot 20, y = 31 gives (31 + 10) / 20 = 2, "C", while
                            // a down at y = 31 gives 1, "B".
                            float flr = y + (getHeight() / alphabet.length)/2;
                            int realIndex = (int) (flr / (getHeight() / alphabet.length));
                            if (realIndex > (alphabet.length - 1)) {
                                realIndex = alphabet.length - 1;
                            } else if (realIndex < 0) {
                                realIndex = 0;
                            }
                            int realPos = listener.groupPosition(alphabet[realIndex]);
                            if(realPos!=AlphabetIndexListener.UNKNOW){
                                listener.afterPosition(realPos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            setBackgroundResource(0);
                            break;
                    }
                    // Every event is consumed, so touches on the bar never reach views beneath it.
                    return true;
                }
            });
        }
    }

    /**
     * Null gives false. A LuaFunction is run with (src, parentModel, position), and the result is
     * compared through its string form. Lua true gives "true" and so true, while 1 gives "1" and
     * so false.
     */
    public boolean getBoolean(Object objects,SectionListWidget src, Object parentModel,Object position) {
        if (objects == null)
            return false;

        if (objects!=null && (objects instanceof LuaFunction))
            objects = ((LuaFunction) objects).executeWithReturnValue(src,parentModel,position);

        if (objects != null) {
            String strValue = "" + objects;
            return Boolean.valueOf(strValue);
        }

        return false;
    }

    /**
     * Only a Double, given directly or returned by a LuaFunction, is converted, with truncation:
     * 44.7 gives 44. Any other type, or null, gives 0.
     */
    public int getInteger(Object objects,SectionListWidget src, Object parentModel,Object position) {
        if (objects == null)
            return 0;

        if (objects!=null && (objects instanceof LuaFunction))
            objects = ((LuaFunction) objects).executeWithReturnValue(src,parentModel,position);

        if (objects instanceof Double) {
            Double doubleValue = (Double) objects;
            return doubleValue.intValue();
        }

        return 0;
    }

    /**
     * A Map, given directly or returned by a LuaFunction, is passed back; anything else gives
     * null.
     */
    public Map<?,?> getMap(Object objects,SectionListWidget src,Object parentModel,Object position) {
        if (objects == null)
            return null;

        if (objects!=null && (objects instanceof LuaFunction))
            objects = ((LuaFunction) objects).executeWithReturnValue(src,parentModel,position);

        if (objects instanceof Map) {
            return (Map<?,?>) objects;
        }

        return null;
    }

    /**
     * Same rule as getMap, but for List values.
     */
    public List<?> getList(Object objects,SectionListWidget src,Object parentModel,Object position) {
        if (objects == null)
            return null;

        if (objects!=null && (objects instanceof LuaFunction))
            objects = ((LuaFunction) objects).executeWithReturnValue(src,parentModel,position);

        if (objects instanceof List) {
            return (List<?>) objects;
        }

        return null;
    }


    /**
     * Builds a cell and its widget from the model, creates the widget's views and records the cell
     * in allCells. The cell enters reuseMap only when it is later returned, and the build time is
     * logged.
     */
    private ListWidgetCell createReuseCell(String identifier, UIModel cell_model) {
        ListWidgetCell cell = new ListWidgetCell(mContext);
        // The cell draws nothing itself; its children still draw.
        cell.setWillNotDraw(true);
        cell.setAlwaysDrawnWithCacheEnabled(true);
        cell.setClipChildren(true);
        cell.identifier = identifier;

        AbstractUIWidget cell_widget = WidgetFactory.createWidget(cell_model, cell, getPageSandbox());

        long startTime = System.currentTimeMillis();
        cell_widget.createView();

        Log.d(TAG,"createReuseCell-------->"+identifier +" --->"+ (System.currentTimeMillis() -startTime));
        cell.setWidget(cell_widget);
        allCells.add(cell);
        return cell;
    }

    /**
     * Pops the most recently returned cell for the identifier, or null when none is idle. An
     * unseen identifier gets an empty pool as a side effect.
     */
    private ListWidgetCell getReuseCell(String identifier) {
        ArrayList<ListWidgetCell> reuseCells = reuseMap.get(identifier);
        if (reuseCells == null) {
            reuseCells = new ArrayList<>();
            reuseMap.put(identifier, reuseCells);
        }

        if (reuseCells.size() > 0) {
            ListWidgetCell cell = reuseCells.remove(reuseCells.size() - 1);
            return cell;
        } else {
            return null;
        }
    }

    /**
     * Makes the cell available to the next getReuseCell with the same identifier.
     */
    private void returnReuseCell(ListWidgetCell cellView) {

        ArrayList<ListWidgetCell> reuseCells = reuseMap.get(cellView.identifier);
        if (reuseCells == null) {
            reuseCells = new ArrayList<>();
            reuseMap.put(cellView.identifier, reuseCells);
        }
        reuseCells.add(cellView);
    }


    @Override
    public View innerView() {
        return root;
    }

    /**
     * Creates root and the refreshable list but does not attach them; init adds the refresh view
     * to root. The header view is added only if setHeadView ran before this.
     */
    @Override
    protected void onCreateView(Context context) {
        root = new EOSLayout(context);
        mContext = context;
        listView = (PinnedHeaderListView) createListView(mContext);

        if (model.dragDownMinMovement == 0) {
             mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(false);
        } else {
            mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(true);
        }

        // Transparent cache hint, no dividers and no fading edges, so cells draw their own
        // separators and background.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(null);
        listView.setFadingEdgeLength(0);
        listView.setScrollbarFadingEnabled(false);
        if(headerView!=null){
            listView.addHeaderView(headerView);
        }

    }

    public void setTopHeader(Object panelsObj){

    }

    public ViewGroup getHeadView() {
        return headerView;
    }

    /**
     * Takes effect only before onCreateView, the one place the header is added to the list.
     */
    public void setHeadView(ViewGroup headerView) {
        this.headerView = headerView;
    }


    public View getListView() {
        return listView;
    }

    public PullToRefreshPinnedSectionListView getRefreshView() {
        return mpPullToRefreshPinnedSectionListView;
    }

    /**
     * The body runs only while expandableListAdapter is null, so later calls from reload and
     * setDataProvider do nothing. It attaches the adapter and adds the refresh view and optional
     * index bar to root.
     */
    public void init(){
        if (expandableListAdapter == null) {

            getExpandableListAdapter();
            // setMotionEventSplittingEnabled exists from API 11 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                listView.setMotionEventSplittingEnabled(model.isSplitMotionEvents());
            }

            Log.d(TAG,"create sectionlist");

            FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(mpPullToRefreshPinnedSectionListView,paras);

            mpPullToRefreshPinnedSectionListView.setScrollingWhileRefreshingEnabled(true);

            if (model.isIndexable()) {
                alphabetBar = new AlphabetBar(mContext, listView, new AlphabetIndexListener() {
                    @Override
                    public int groupPosition(String gp) {

                        // A title_index callback, called with (title, null), overrides the search.
                        // Otherwise the first section whose key matches the title, ignoring case,
                        // is used.
                        if(model.title_index!=null){
                            return getInteger(model.title_index,SectionListWidget.this,gp,null);
                        }

                        for (int i = 0; i < sectionList.size(); i++) {
                            if (sectionList.get(i).secion.toString().equalsIgnoreCase(gp)) {
                                return i;
                            }
                        }
                        return AlphabetIndexListener.UNKNOW;
                    }

                    @Override
                    public void afterPosition(int position) {
                        scrollTo(position);
                    }
                });
                root.addView(alphabetBar);
            }

            // Option swiping is switched on only if row_action is set when init runs;
            // _LUA_set__row_action turns it on later.
            if(model.row_action!=null){
                listView.setOptionEnable(true);
            }

        }
    }

    @Override
    public void onDragDownAction(final boolean isDragDown) {
        new Thread(){
            @Override
            public void run() {
                if(model.onDragDownAction!=null && (model.onDragDownAction instanceof LuaFunction) && !isDestory()){
                    ((LuaFunction)model.onDragDownAction).executeWithoutReturnValue(SectionListWidget.this,isDragDown);
                }
            }
        }.start();
    }

    /**
     * Unlike onDragDownAction, this runs the handler on the caller's thread.
     */
    @Override
    public void onDragDownStateChange(boolean isDown) {
        if(model.onDragDownStateChanged!=null && (model.onDragDownStateChanged instanceof LuaFunction) && !isDestory()){
            ((LuaFunction)model.onDragDownStateChanged).executeWithoutReturnValue(this,isDown);
        }
    }

    /**
     * Builds the refresh container once. Each refresh stores the view that fired it, so
     * closeDragDown can finish it, then reports the drag as true.
     */
    public ListView createListView(Context context) {

        if (mpPullToRefreshPinnedSectionListView == null) {
            mpPullToRefreshPinnedSectionListView = new PullToRefreshPinnedSectionListView(context,this);
            mpPullToRefreshPinnedSectionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    currentrefreshView = refreshView;
                    onDragDownAction(true);
                }
            });
        }


        return mpPullToRefreshPinnedSectionListView.getRefreshableView();
    }

    public PullToRefreshBase<ListView> currentrefreshView;


    /**
     * Does nothing until a refresh has started; afterwards it completes the last refreshing view.
     */
    @Override
    @UIThread
    public void closeDragDown() {
        if(currentrefreshView !=null)
            currentrefreshView.onRefreshComplete();
    }


    /**
     * Detaches the adapter and clears the sections at once, then releases every callback stored in
     * the model. On the UI thread it repeats the detach and clear and destroys the widget of every
     * cell in allCells.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.setAdapter(null);
        }

        sectionList.clear();
        OSUtils.unref(model.section_header_height);
        OSUtils.unref(model.section_header_data);
        OSUtils.unref(model.section_header_layout);
        OSUtils.unref(model.section_footer_height);
        OSUtils.unref(model.section_footer_data);
        OSUtils.unref(model.section_count);
        OSUtils.unref(model.row_count);
        OSUtils.unref(model.row_data);
        OSUtils.unref(model.row_height);
        OSUtils.unref(model.index_titles);
        OSUtils.unref(model.title_index);
        OSUtils.unref(model.row_layout);
        OSUtils.unref(model.row_action);
        OSUtils.unref(model.row_moveable);
        OSUtils.unref(model.row_onmove);

        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.setAdapter(null);
                }

                sectionList.clear();
                for (ListWidgetCell cell : allCells) {
                    cell.getWidget().onDestroy();
                }
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use; listView must already exist.
     */
    public SectionedAdapter getExpandableListAdapter() {

        if (expandableListAdapter == null) {
            expandableListAdapter = new SectionedAdapter();
            listView.setAdapter(expandableListAdapter);
        }

        return expandableListAdapter;
    }

    /**
     * Expects a map with "sections" and "items". "sections" maps section keys to maps with
     * optional header, footer and order. "items" is a list of row maps grouped by the value of the
     * model's groupBy field. Other inputs are ignored.
     */
    @Override
    public void setDataProvider(Object objects) {

        if (objects instanceof Map<?, ?>) {
            Map<?, ?> resultMap = (Map<?, ?>) objects;
            Map<?, ?> section_data = (Map<?, ?>) resultMap.get("sections");
            Map<String, ListSectionModel> map = new HashMap<>(2);

            if(section_data!=null){

                for(Object s_index: section_data.keySet()){
                    // Section keys are cast to String, so every key in "sections" must be a
                    // string.
                    ListSectionModel s_data_build = new ListSectionModel((String) s_index);
                    Map<?,?> SectionMap_s = (Map<?, ?>) section_data.get(s_index);
                    if(SectionMap_s.get("header")!=null)
                        s_data_build.getHeader().putAll((Map<?,?>) SectionMap_s.get("header"));
                    if(SectionMap_s.get("footer")!=null)
                        s_data_build.getFooter().putAll((Map<?,?>) SectionMap_s.get("footer"));
                    // Order is parsed from the value's string form: 2.0 gives "2.0" and then 2,
                    // and a missing order gives 0.
                    s_data_build.setOrder(SectionMap_s.get("order")==null?0:(int)Double.parseDouble(SectionMap_s.get("order").toString()));

                    map.put((String) s_index,s_data_build);
                }
            }

            List<Map<?, ?>> tmpList_old = new ArrayList<>();
            if(resultMap.get("items") instanceof List){
                tmpList_old = (List<Map<?, ?>>) resultMap.get("items");
            }

            for (Map<?, ?> objectMap : tmpList_old) {
                String groupBy = null;
                if (model.getGroupBy() instanceof String) {
                    groupBy = objectMap.get(model.getGroupBy()) instanceof String ? (String) objectMap.get(model.getGroupBy()) : null;
                }

                // Rows whose groupBy value is absent or not a string fall into the "$default"
                // group.
                if (!(groupBy instanceof String)) {
                    groupBy = "$default";
                }

                ListSectionModel sectionModel = map.get(groupBy);
                // Groups not listed in "sections" get order 0 and empty header and footer maps.
                if (sectionModel == null) {
                    sectionModel = new ListSectionModel(groupBy);
                    if(section_data!=null){
                        Map<?,?> SectionMap_s = (Map<?, ?>) section_data.get(groupBy);
                        if(SectionMap_s!=null){
                            sectionModel.getHeader().putAll((Map<?,?>) SectionMap_s.get("header"));
                            sectionModel.getFooter().putAll((Map<?,?>) SectionMap_s.get("footer"));
                        }
                    }

                    map.put(groupBy, sectionModel);
                }

                sectionModel.getItems().add(objectMap);
            }

            // The new sections are sorted here and swapped in on the UI thread, where heights are
            // cleared too, so rows being drawn never see a partly filled list.
            final List<ListSectionModel> newSectionList = new ArrayList<>(map.values());

            // Ascending by order, so orders 2, 0, 1 come out 0, 1, 2. The sort is stable, but ties
            // keep the HashMap's iteration order, which is not fixed.
            Collections.sort(newSectionList, new Comparator<ListSectionModel>() {
                @Override
                public int compare(ListSectionModel sectionModel, ListSectionModel sectionModel2) {
                    if(sectionModel.order<sectionModel2.order)
                        return -1;

                    if(sectionModel2.order<sectionModel.order)
                        return 1;

                    return 0;
                }
            });


            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"reset datas");
                    heights.clear();
                    sectionList.clear();
                    sectionList.addAll(newSectionList);
                    // The first swap has no adapter yet, so init attaches everything; later swaps
                    // refresh the existing adapter.
                    if (listView.getAdapter() == null) {
                        init();
                    }else {
                        getExpandableListAdapter().notifyDataSetChanged();
                        listView.restroeHeaderSection();
                    }

                    heights.clear();
                }
            });
        }
    }

    /**
     * -1 is ignored; any other flat list position is smooth-scrolled to on the UI thread.
     */
    @Override
    public void scrollToPosition(final int position) {
        if(position!=-1)
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * The loop does not stop at a match, so the last section whose key matches, ignoring case, is
     * used. The animation flag is not used.
     */
    @Override
    public void scrollToIndexByTitle(String sectionName, boolean animation) {
        int pos =-1;
        for (int i = 0; i < sectionList.size(); i++) {
            if (sectionList.get(i).secion.toString().equalsIgnoreCase(sectionName)) {
                pos = i;
            }
        }

        if(pos!=-1){
            final int gpos = pos;
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrollTo(gpos);
                }
            });
        }
    }

    /**
     * Flat index is the rows of the earlier sections, plus one slot per earlier section, plus the
     * row. With sections of 3 and 2 rows, section 1 row 1 gives 3 + 1 + 1 = 5; the animation flag
     * is unused.
     */
    @Override
    public void scrollTo(int section, int row,boolean animation) {
        int total = 0;
        for (int i = 0; i < section; i++) {
            total += getExpandableListAdapter().getCountForSection(i);
        }
        listView.setSelection(total + section + row);
    }

    @Override
    public void scrollTo(int section, int row) {
        int total = 0;
        for (int i = 0; i < section; i++) {
            total += getExpandableListAdapter().getCountForSection(i);
        }
        listView.setSelection(total + section + row);
    }

    /**
     * Same count without a row, landing on the section's own slot. With sections of 3 and 2 rows,
     * section 2 gives 5 + 2 = 7.
     */
    @Override
    public void scrollTo(int section) {
        int total = 0;
        for (int i = 0; i < section; i++) {
            total += getExpandableListAdapter().getCountForSection(i);
        }
        listView.setSelection(total + section);
    }

    /**
     * The arguments are not used; the whole list is re-read. init runs first, so this also works
     * before any data arrives.
     */
    @Override
    public void reload(Integer section, Integer row) {
        init();
        heights.clear();
        getExpandableListAdapter().notifyDataSetChanged();
        listView.restroeHeaderSection();
    }

    @Override
    public void _LUA_reload() {
        init();
        heights.clear();
        getExpandableListAdapter().notifyDataSetChanged();
        listView.restroeHeaderSection();
    }

    /**
     * Hands back the raw model value, which may be a LuaFunction, a number or null.
     */
    public Object _LUA_get__row_count() {
        return model.row_count;
    }

    public Object _LUA_get__row_data() {
        return model.row_data;
    }

    public Object _LUA_get__row_height() {
        return model.row_height;
    }

    public Object _LUA_get__section_count() {
        return model.section_count;
    }

    public Object _LUA_get__section_footer_height() {
        return model.section_footer_height;
    }

    public Object _LUA_get__section_header_height() {
        return model.section_header_height;
    }

    public Object _LUA_get__section_header_layout() {
        return model.section_header_layout;
    }

    /**
     * The old value is released before the new one is stored. The bar's titles are rebuilt on the
     * UI thread, but only if init created a bar.
     */
    public void _LUA_set__index_titles(Object index_titles) {
        OSUtils.unref(model.index_titles);
        model.index_titles = index_titles;
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alphabetBar != null) {
                    alphabetBar.removeAllViews();
                    alphabetBar.initView();
                }
            }
        });
    }

    /**
     * Option swiping is switched on whatever value is passed, and listView must already exist.
     */
    public void _LUA_set__row_action(Object row_action) {
        OSUtils.unref(model.row_action);
        model.row_action = row_action;
        listView.setOptionEnable(true);
    }

    /**
     * These setters release the previous value and store the new one; nothing is redrawn until
     * reload or _LUA_reload runs.
     */
    public void _LUA_set__row_count(Object row_count) {
        OSUtils.unref(model.row_count);
        model.row_count = row_count;
    }

    public void _LUA_set__row_data(Object row_data) {
        OSUtils.unref(model.row_data);
        model.row_data = row_data;
    }

    public void _LUA_set__row_height(Object row_height) {
        OSUtils.unref(model.row_height);
        model.row_height = row_height;
    }

    public void _LUA_set__row_layout(Object row_layout) {
        OSUtils.unref(model.row_layout);
        model.row_layout = row_layout;
    }

    public void _LUA_set__row_moveable(Object row_moveable) {
        OSUtils.unref(model.row_moveable);
        model.row_moveable = row_moveable;
    }

    public void _LUA_set__row_onmove(Object row_onmove) {
        OSUtils.unref(model.row_onmove);
        model.row_onmove = row_onmove;
    }

    public void _LUA_set__section_count(Object section_count) {
        OSUtils.unref(model.section_count);
        model.section_count = section_count;
    }

    public void _LUA_set__section_footer_height(Object section_footer_height) {
        OSUtils.unref(model.section_footer_height);
        model.section_footer_height = section_footer_height;
    }

    public void _LUA_set__section_header_data(Object section_header_data) {
        OSUtils.unref(model.section_header_data);
        model.section_header_data = section_header_data;
    }

    public void _LUA_set__section_header_height(Object section_header_height) {
        OSUtils.unref(model.section_header_height);
        model.section_header_height = section_header_height;
    }

    public void _LUA_set__section_header_layout(Object section_header_layout) {
        OSUtils.unref(model.section_header_layout);
        model.section_header_layout = section_header_layout;
    }

    public void _LUA_set__title_index(Object title_index) {
        OSUtils.unref(model.title_index);
        model.title_index = title_index;
    }

    @Override
    public void release() {

    }

    /**
     * Returns the model's current split-motion flag.
     */
    public boolean _LUA_setSplitMotionEvents() {
        return model.isSplitMotionEvents();
    }

    /**
     * Applied to the list straight away when it exists; otherwise init applies the stored flag.
     */
    public void _LUA_setSplitMotionEvents(boolean splitMotionEvents) {
        model.setSplitMotionEvents(splitMotionEvents);
        if (this.listView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            listView.setMotionEventSplittingEnabled(model.isSplitMotionEvents());
        }
    }


    @Override
    public int getPullMaxScoller() {
        return maxScoller;
    }

    /**
     * Converts the model's reference-unit drag distance to actual pixels.
     */
    @Override
    public int getDragDownMinMovement() {
        return pageSandbox.getAppSandbox().scale.getActualLength(model.dragDownMinMovement);
    }

    /**
     * The value is stored at once. Pull-to-refresh is turned off for 0 and on otherwise, on the UI
     * thread, so the refresh view must already exist.
     */
    public void _LUA_setDragDownMinMovement(final float heigth) {
        model.dragDownMinMovement = heigth;
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (heigth == 0) {
                   mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(false);
                } else {
                    mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(true);
                }
            }
        });
    }

    /**
     * Only a Map is accepted. The pull-down cell is then built, once per widget.
     */
    public void _LUA_setDragDownLayout(Object dragDownLayout) {
        if (dragDownLayout instanceof Map) {
            model.setDragDownLayout(dragDownLayout);
            getPullDragDownView();
        }
    }

    /**
     * Stored as given; onDragDownAction runs it only if it is a LuaFunction.
     */
    public void _LUA_setOnDragDownAction(Object onDragDownAction) {
        model.onDragDownAction = onDragDownAction;
    }

    public void _LUA_setOnDragDownStateChanged(Object onDragDownStateChanged) {
        model.onDragDownStateChanged = onDragDownStateChanged;
    }

    @Override
    public void setLoadingLayout(LoadingLayout layout) {
        if(pullView==null){
            pullView = layout;
        }
    }

    /**
     * Builds the pull-down cell on the calling thread, using the layout map from dragDownLayout
     * with ("PullDragDownView_", null). The same map is bound as the cell's data on the UI thread.
     * The cell is measured against the widget's current size, maxScoller is set from its height,
     * and it is bottom-aligned in pullView.
     */
    @Override
    public void getPullDragDownView() {

        if (model.dragDownLayout == null) return;

        if(cell_view==null) {

            final UIModel cell_view_model;
            final Map<?, ?> cellmodelmap = getMap(model.dragDownLayout, this, "PullDragDownView_", null);
            if (cellmodelmap != null) {
                cell_view_model = WidgetFactory.createModel(ModelDataFactory.parse(cellmodelmap));
            } else {
                cell_view_model = null;
            }

            cell_view = createReuseCell("PullDragDownView_", cell_view_model);

            final AbstractUIWidget widget = cell_view.getWidget();

            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mpPullToRefreshPinnedSectionListView!=null)
                        mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(true);
                    if (widget != null) {

                        widget.suspendLayout();
                        if(sectionList.size()==0){
                            widget.doResetBeforeDataProvider();
                        }
                        widget.setDataProvider(cellmodelmap);
                        widget.resumeLayout();
                        ERect rect = widget.measureRect(new ESize(currentRect.width, currentRect.height));
                        widget.setCurrentRect(rect);

                        maxScoller = pageSandbox.getAppSandbox().scale.getActualLength(rect.getSize().height);
                        widget.reloadRect();
                        if(mpPullToRefreshPinnedSectionListView!=null)
                            mpPullToRefreshPinnedSectionListView.setPullToRefreshEnabled(true);
                        if(mpPullToRefreshPinnedSectionListView!=null)
                            mpPullToRefreshPinnedSectionListView.updateUIForMode();

                        // The cast needs the cell to already carry FrameLayout layout params, and
                        // pullView must have been set by setLoadingLayout.
                        FrameLayout.LayoutParams pparams = (FrameLayout.LayoutParams) (cell_view.getLayoutParams());
                        pparams.gravity = Gravity.BOTTOM;
                        pparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        ViewGroup parent = (ViewGroup) cell_view.getParent();
                        if (parent != null)
                            parent.removeView(cell_view);

                        pullView.addView(cell_view, pparams);
                    }

                }
            });
        }
    }

    @Override
    public void onScrollViewScroll(View view, int x, int y, int oldX, int oldY, int index) {

    }

    @Override
    public void onListViewScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int index) {

    }

    @Override
    public void onRecyclerViewScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int index) {

    }

    /**
     * Receiver of forwarded scroll events and the index passed with each one, both set by
     * setScrollTabHolder.
     */
    ScrollTabHolder mScrollTabHolder;
    int mIndex;
    /**
     * Last first-visible row seen by the scroll listener; it is resent when scrolling stops.
     */
    int firstVisibleItem;
    @Override
    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder,int index) {

        mScrollTabHolder = scrollTabHolder;
        mIndex = index;

    }

    AbsListView.OnScrollListener onScrollListener;
    /**
     * The first call installs a listener that forwards every scroll to mScrollTabHolder. It also
     * pads the list top by headerHeight with clipping off, so rows scroll under the header. Later
     * calls only jump back to the first row.
     */
    @Override
    @RequiresApi(api = 21)
    public void adjustScroll(int scrollHeight, int headerHeight) {

        if(listView==null)return;
        if(onScrollListener==null){
            onScrollListener = new AbsListView.OnScrollListener(){

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // On idle only the stored first-visible row is sent, with zero visible and
                    // total counts.
                    if(scrollState==SCROLL_STATE_IDLE){
                        if(mScrollTabHolder!=null){
                            mScrollTabHolder.onListViewScroll(view, firstVisibleItem, 0, 0,mIndex);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    SectionListWidget.this.firstVisibleItem = firstVisibleItem;
                    if(mScrollTabHolder!=null){
                        mScrollTabHolder.onListViewScroll(view, firstVisibleItem, visibleItemCount, totalItemCount,mIndex);
                    }
                }
            };
            listView.setOnScrollListener(onScrollListener);
            listView.setClipToPadding(false);
            listView.setPadding(0,headerHeight,0,0);
            listView.postInvalidate();
        }else {
            listView.setSelection(0);
        }

    }
}
