/*
 * Shows a fixed run of full-screen guide images in a ViewPager and leaves for the home screen when
 * the last one is tapped. initData hands the image ids to GuideAdapter, which builds one ImageView
 * per id up front and keeps them for the adapter's lifetime, so paging only attaches and detaches
 * those same views. Tapping the final image stores isGuideFirst as false, starts the home activity
 * and finishes this one.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Page order follows array order, and only the last entry reacts to a tap.
     */
    private static final int[] IMAGE_IDS = { R.mipmap.guide_one, R.mipmap.guide_two,  R.mipmap.guide_three };
    private ViewPager mViewPager;

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.viewpage);
        GuideAdapter adapter = new GuideAdapter(this, IMAGE_IDS);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public String getPageName() {
        return PageEnum.GUIDE.getValue();
    }

    @Override
    protected void initSystemBarTint() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isNeedFloatView() {
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }

    public class GuideAdapter extends PagerAdapter {
        /**
         * One prebuilt view per image id; a view's index is its pager position.
         */
        private ArrayList<ImageView> imageViews = new ArrayList();

        public GuideAdapter(final Context context, int[] imageIds) {
            // A null id array leaves the list empty, so the pager shows no pages and there is
            // nothing to tap to move on.
            if(imageIds != null) {
                for(int i = 0; i < imageIds.length; ++i) {
                    ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each image fills the pager in both directions; with
                    // FIT_XY it is stretched rather than cropped.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    view.setImageResource(imageIds[i]);
                    this.imageViews.add(view);
                    // Only the last view gets a click listener; with three ids that is index 2,
                    // the third image.
                    if(i == imageIds.length - 1) {
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The flag is written before the home screen starts and this
                                // activity finishes, so it is already stored when the guide
                                // closes.
                                SharedPreferencesUtil.getInstance().putBoolean("isGuideFirst", false);
                                UiKitUtil.startHomeActivity(context);
                                GuideActivity.this.finish();
                            }
                        });
                    }
                }
            }

        }

        public int getCount() {
            return this.imageViews == null?0:this.imageViews.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the prebuilt view instead of inflating a new one; destroyItem removes that
            // same object, so a page can be added again later without being rebuilt.
            ImageView view = this.imageViews.get(position);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
