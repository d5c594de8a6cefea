/*
 * A drop-down menu shown in a popup window. The constructor inflates the popup layout, makes the
 * popup focusable and closable by an outside touch, and hosts a vertical RecyclerView driven by
 * the inner adapter. Callers supply items with setList, which stores the list the adapter reads on
 * every bind, and then place the popup under an anchor view with one of the two show methods.
 * Clicking a row dismisses the popup before passing the row position to the registered listener.
 * The theme switch recolours the background and, through the adapter, every row.
 */
package com.belrivo.framework.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wm_framework.R;

import java.util.List;

public class MenuPopWindow extends PopupWindow {
    /**
     * The adapter reads this list directly for its count and for binding, and null means an empty
     * menu. Only the reference is stored, so the caller's later edits to the list appear after a
     * notify call.
     */
    private List<BuilderItem> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private View mContentView;
    private PopItemAdapter mAdapter;

    public MenuPopWindow(Context context) {
        this.mContext = context;
        // Inflated with a null parent, so layout params on the XML root are not applied; the
        // WRAP_CONTENT size set below decides the window size.
        mContentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toolbar_popup_win, null);
        setContentView(mContentView);
        //设置PopupWindow尺寸
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否可点击
        setTouchable(true);
        //设置PopupWindow是否可获得焦点(点击返回的时候是隐藏还是退出app)
        setFocusable(true);

        //设置PopupWindow是否可以点外部取消
        setOutsideTouchable(true);

        // 实例化一个ColorDrawable颜色为透明，指定popwindow背景，
        // 才能让返回键与除PopupWindow之外的地方生效。
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        this.setBackgroundDrawable(dw);
        //刷新popup状态
        update();
        // The adapter is created before any list is set, so until setList is called getItemCount
        // returns 0 and the menu is empty.
        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PopItemAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Anchors the popup below changeView with its right edge lined up with the view's right edge.
     * When the view is GONE, the popup falls back to the screen origin (0, 0).
     */
    public void showAtDropDownRight(View changeView) {
        if (changeView.getVisibility() == View.GONE) {
            showAtLocation(changeView, Gravity.NO_GRAVITY, 0, 0);
        }else{
            int[] parentPosition = new int[2];
            changeView.getLocationOnScreen(parentPosition);
            // getWidth() returns the configured width, here WRAP_CONTENT (-2), so the content is
            // measured: for a view at x=100, 50 wide, and content 148 wide, xPos is 2.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xPos = parentPosition[0] + changeView.getWidth() - mContentView.getMeasuredWidth();
            // y is the anchor's bottom edge on screen, so the menu opens just beneath it.
            int yPos = parentPosition[1] + changeView.getHeight();
            showAtLocation(changeView, Gravity.NO_GRAVITY, xPos, yPos);
        }

    }

    /**
     * Same as the right-aligned variant, but the popup's left edge matches the anchor's left edge,
     * so no measuring is needed. For example, an anchor at (100, 40) that is 30 tall puts the
     * popup at (100, 70).
     */
    public void showAtDropDownLeft(View changeView) {
        if (changeView.getVisibility() == View.GONE) {
            showAtLocation(changeView, Gravity.NO_GRAVITY, 0, 0);
        }else {
            int[] parentPosition = new int[2];
            changeView.getLocationOnScreen(parentPosition);
            int xPos = parentPosition[0];
            int yPos = parentPosition[1] + changeView.getHeight();
            showAtLocation(changeView, Gravity.NO_GRAVITY, xPos, yPos);
        }

    }


    /**
     * Needs root_ll in the popup layout; the adapter then rebinds all rows with the new colours.
     */
    public void updateThemeLightOrNight(boolean isNight) {
        if (mContentView != null) {
            LinearLayout rootLl = mContentView.findViewById(R.id.root_ll);
            if (isNight) {
                rootLl.setBackgroundResource(R.drawable.pop_bg_black);
            } else {
                rootLl.setBackgroundResource(R.drawable.pop_bg_white);
            }
            if (mAdapter != null) {
                mAdapter.updateThemeLightOrNight(isNight);
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the data and refreshes every row; passing null empties the menu.
     */
    public void setList(List<BuilderItem> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新下载项(第一项)的标题，如下载进度
     */
    public void notifyDataDownloadItem(String title) {
        // Changes the first item in place and refreshes only row 0; does nothing for a null or
        // empty list.
        if (mList != null && !mList.isEmpty()) {
            mList.get(0).setTitle(title);
            mAdapter.notifyItemChanged(0);
        }
    }

    public class PopItemAdapter extends RecyclerView.Adapter<PopItemAdapter.PopItemViewHolder> {
        /**
         * Theme flag read on each bind; false gives the light colours.
         */
        private boolean isNight = false;

        @Override
        public PopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_popup, parent, false));
        }

        public void updateThemeLightOrNight(boolean isNight) {
            this.isNight = isNight;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final PopItemViewHolder holder, final int position) {
            if (isNight) {
                holder.lineView.setBackgroundColor(Color.parseColor("#444444"));
                holder.mTextView.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.lineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                holder.mTextView.setTextColor(Color.parseColor("#1D1D1D"));
            }
            // The position indexes mList directly, so the list must not change size without a
            // notify call.
            BuilderItem item = mList.get(position);
            // Icon id 0 means no icon; INVISIBLE rather than GONE keeps the image's layout space.
            if (0 == item.iconId) {
                holder.mImageView.setVisibility(View.INVISIBLE);
            } else {
                holder.mImageView.setImageResource(item.iconId);
                holder.mImageView.setVisibility(View.VISIBLE);
            }
            holder.mTextView.setText(item.title);
            // A new listener is set on every bind so that the captured position matches the row
            // being bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the callback runs.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // The divider is hidden only under the last row. Both branches set visibility because
            // recycled holders keep the value from their previous row.
            if (position == getItemCount() - 1) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class PopItemViewHolder extends RecyclerView.ViewHolder {
            private TextView mTextView;
            private ImageView mImageView;
            private View lineView;

            public PopItemViewHolder(View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.text_view);
                mImageView = itemView.findViewById(R.id.image_view);
                lineView = itemView.findViewById(R.id.line);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * A menu entry with chained setters; iconId 0 shows no icon, and the title of the first entry
     * can be replaced later through notifyDataDownloadItem.
     */
    public static class BuilderItem {
        public int iconId;
        public String title;

        public BuilderItem setIcon(int resId) {
            this.iconId = resId;
            return this;
        }

        public BuilderItem setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
