/*
 * Wraps a RecyclerView of region rows under a header that stays pinned at the top. initView
 * inflates the header TextView and the list, and registers a scroll listener that calls
 * updateHeader. setAdapter must be given a RegionRecyclerViewAdapter, because it casts the adapter
 * to get the section indexer that updateHeader needs. On each update, the header shows the first
 * visible row's "header" text and slides up as a section's last row leaves. The first row's own
 * inline header is hidden while it sits under the pinned one.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.RegionRecyclerViewAdapter;
import net.solreren.wecare.util.SectionIndex;

public class RegionRecyclerView extends RelativeLayout {
    private TextView headerView;
    private RecyclerView recyclerView;
    private SectionIndex sectionIndexer;
    private Context context;
    private RegionRecyclerViewAdapter.CountryHolder stickyHolder;

    public RegionRecyclerView(Context context) {
        this(context, null);
    }

    public RegionRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化界面
        initView();
    }

    private void initView() {
        View rootview = LayoutInflater.from(context).inflate(R.layout.row_recycler_view, null);
        headerView = (TextView) rootview.findViewById(R.id.header);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.list);

        // 设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A vertical linear layout manager, so child 0 is always the topmost row on screen.
        this.recyclerView.setLayoutManager(layoutManager);
        //设置动画效果
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);

        // The inflated tree was made without a parent and is attached here as this layout's only
        // child.
        this.addView(rootview);
        //设置上下滚动后，HeaderView样式
        this.recyclerView.addOnScrollListener(new RegionScrollListener(this));

    }

    /**
     * 根据第一个可见条目更新悬停的HeaderView
     */
    final void updateHeader() {

        // Needs at least one attached child, and each child's tag must hold its Integer adapter
        // position.
        int top = recyclerView.getChildAt(0).getTop();
        //获取当前RecyclerView.ViewHolder的position
        int position = (int) recyclerView.getChildAt(0).getTag();
        int section = this.sectionIndexer.getSectionForPosition(position);
        //设置HeaderView中的文本
        this.headerView.setText((CharSequence) ((Map) ((RegionRecyclerViewAdapter) this.recyclerView
                .getAdapter()).getMapList().get(position)).get("header"));
        //当前的位置等于当前字母的position下一个字母的postion减一
        if (this.sectionIndexer.getPositionForSection(section + 1) - 1 == position) {
            //让其停留在头部位置，header需要滚动进RecyclerView
            //layout(int left, int top, int right, int bottom)指子View在父View中的左上角和右下角点的坐标
            headerView.layout(0, top, headerView.getWidth(), headerView.getHeight() + top);
        } else {
            //含义同上
            headerView.layout(0, 0, headerView.getWidth(), headerView.getHeight());
        }

        // When the first visible row starts its section, its own tv_header is hidden so the header
        // text is not shown twice. That holder is remembered so its header can be shown again
        // later, and any holder remembered before it is restored first.
        if (this.sectionIndexer.getPositionForSection(section) == position) {
            if (this.stickyHolder != null) {
                this.stickyHolder.tv_header.setVisibility(View.VISIBLE);
                this.stickyHolder = null;
            }
            this.stickyHolder = (RegionRecyclerViewAdapter.CountryHolder)
                    this.recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
            this.stickyHolder.tv_header.setVisibility(View.INVISIBLE);
        } else if (this.stickyHolder != null) {
            this.stickyHolder.tv_header.setVisibility(View.VISIBLE);
            this.stickyHolder = null;
        }

    }

    /**
     *设置Adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter){
        this.recyclerView.setAdapter(adapter);
        // 获取索引对象
        this.sectionIndexer = ((RegionRecyclerViewAdapter)adapter).getSectionIndexer();
    }

}
