/*
 * Shows a swipeable guide of full-screen images with a row of indicator dots. On the last page it
 * shows a button that records the guide as seen and then opens the main screen if the user is
 * logged in, or the login screen if not. onCreate sets the layout and binds the views that
 * onInitView needs. onInitView builds the pages and dots and adds a page listener that keeps the
 * dots and button in step with the current page. The images array alone sets how many pages and
 * dots there are, so the two always match.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.adapter.GuideViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;
    @BindView(R.id.guideBt)
    TextView guideBt;

    /**
     * Guide pages in display order. The length of this array sets both the page count and the dot
     * count, and its last index is the only page that shows the button.
     */
    private int[]images=new int[]{
            R.drawable.def_guide1,
            R.drawable.def_guide2,
            R.drawable.def_guide3,
            R.drawable.def_guide4
    };
    /**
     * Filled by addView with one ImageView per image, then handed to the pager adapter.
     */
    private List<View>list;

    @Override
    protected TitleBar onInitTitleBar() {
        return new TransparentTitleBar(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        guideBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide is recorded as seen before leaving, then checkLogin picks the next
                // screen. finish removes this activity, so pressing back there does not return to
                // the guide.
                ApplicationEx.getAppPresenter().saveGuide();
                if (ApplicationEx.getAppPresenter().checkLogin()){
                    startActivity(new Intent(GuideActivity.this,MainActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                }
                finish();
            }
        });

        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a completed page selection updates the dots and button; scroll progress is
                // ignored.
                monitorPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("------","arg0--"+state);
            }
        });

        // Pages are built before dots. Until the first page change, the button keeps whatever
        // visibility the layout gives it, because monitorPoint is not called here.
        addView();
        addPoint();

    }

    @Override
    protected void onLazyLoad() {
    }


    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    private void addView() {
        list=new ArrayList<>();
        // MATCH_PARENT in both directions, together with FIT_XY, stretches each image over the
        // whole page.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < images.length; i++) {
            ImageView item = new ImageView(this);
            item.setLayoutParams(params);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            item.setImageResource(images[i]);
            list.add(item);
        }

        GuideViewAdapter adapter=new GuideViewAdapter(list);
        viewpage.setAdapter(adapter);
    }

    private void addPoint() {
        for (int i = 0; i < images.length; i++) {
            // Every dot after the first gets a 10px left margin, so four dots have three gaps.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i<1){
                params.setMargins(0,0,0,0);
            }else{
                params.setMargins(10,0,0,0);
            }
            ImageView item=new ImageView(this);
            item.setLayoutParams(params);
            item.setBackgroundResource(R.drawable.point_normal);
            llPoint.addView(item);
        }
        // Marks the first dot as current, to match the pager's starting page 0.
        llPoint.getChildAt(0).setBackgroundResource(R.drawable.point_select);

    }

    /**
     * Gives only dot i the selected drawable and resets every other dot. For example, with four
     * images, i = 2 selects the third dot, and the button appears only when i = 3, the last index.
     */
    private void monitorPoint(int i) {
        for (int pos = 0; pos < images.length; pos++) {
            if (pos==i){
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.point_select);
            }else{
                llPoint.getChildAt(pos).setBackgroundResource(R.drawable.point_normal);
            }
        }
        if (i==images.length-1){
            guideBt.setVisibility(View.VISIBLE);
        }else{
            guideBt.setVisibility(View.GONE);
        }
    }
}
