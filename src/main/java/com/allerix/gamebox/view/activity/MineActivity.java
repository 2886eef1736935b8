/*
 * Shows the personal page: avatar, nickname, VIP labels, gold count, a grid list and settings
 * icons inside a scroll view. MinePresenter fills and wires these through the getters and also
 * receives the resume and activity-result callbacks. The activity listens to its own scroll view
 * and fades the title bar as the page scrolls, measuring against the avatar's position on screen.
 */
package com.allerix.gamebox.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.MineView;
import com.allerix.gamebox.presenter.MinePresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.CustomerScrollView;
import com.allerix.gamebox.view.utils.SystemBarUtils;

/**
 * 描述：个人活动界面
 */
@SuppressLint("ResourceAsColor")
public class MineActivity extends BaseActivity implements MineView, CustomerScrollView.ScrollViewListener {

    /**
     * 头像
     */
    @ViewInject(R.id.id_mine_headerImg)
    ImageView headerImg;
    /**
     * 昵称
     */
    @ViewInject(R.id.id_mine_nickTv)
    TextView nickTv;
    /**
     * vip标记
     */
    @ViewInject(R.id.id_mine_vip)
    TextView vipImg;
    /**
     * 金币数量
     */
    @ViewInject(R.id.id_mine_gold)
    TextView goldTv;
    /**
     * 申请分享收益
     */
    @ViewInject(R.id.id_mine_shareEarnings)
    TextView shareEarningsTv;

    /**
     * 列表list
     */
    @ViewInject(R.id.id_mine_gridView)
    ListView gridView;

    /**
     * 游戏嗖嗖平台
     */
    @ViewInject(R.id.id_mine_platform)
    TextView platformTv;
    /**
     * 设置
     */
    @ViewInject(R.id.id_mine_setting)
    ImageView settingImg;
    /**
     * 设置
     */
    @ViewInject(R.id.id_mine_setting2)
    ImageView settingImg2;
    /**
     * scrollView
     */
    @ViewInject(R.id.id_mine_scrollview)
    CustomerScrollView scrollView;
    /**
     * 滑动休息view
     */
    @ViewInject(R.id.id_mine_linear)
    LinearLayout linear;
    /**
     * 头部宫格
     */
    @ViewInject(R.id.id_mine_topLayout)
    RelativeLayout linearLayout;
    /**
     * 头部Layout
     */
    @ViewInject(R.id.id_mine_headerLayout)
    RelativeLayout headerLayout;
    /**
     * 标题栏
     */
    @ViewInject(R.id.id_mine_title)
    RelativeLayout titleLayout;
    /**
     * 头像黑
     */
    @ViewInject(R.id.id_mine_headerImg2)
    ImageView headerImg2;
    /**
     * vip level
     */
    @ViewInject(R.id.id_mine_vipTv)
    TextView vipTV;


    MinePresenter minePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        SystemBarUtils.setWindowStatusBarColor(this, R.color.mine_color);
        ViewUtils.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Posting defers the scroll until the view's queued work, such as a pending layout pass,
        // has run. As a result, each resume shows the page from the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        minePresenter.onResume();
        super.onResume();
    }

    private void initView() {
        minePresenter = new MinePresenter(this, this);
        minePresenter.init();
        minePresenter.setAdapter();
        minePresenter.initListener();

        // From here on, scroll callbacks reach onScroll below. This runs after the presenter
        // setup, and the field was already injected in onCreate.
        scrollView.setOnScrollViewListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so the presenter decides what each
        // requestCode means.
        minePresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ListView getGridView() {
        return gridView;
    }

    @Override
    public ImageView getHeaderView() {
        return headerImg;
    }

    @Override
    public TextView getNickView() {
        return nickTv;
    }

    @Override
    public TextView shareEarningsTv() {
        return shareEarningsTv;
    }

    @Override
    public TextView goldTv() {
        return goldTv;
    }

    @Override
    public TextView platformTv() {
        return platformTv;
    }

    @Override
    public ImageView settingImg() {
        return settingImg;
    }

    @Override
    public TextView vipImg() {
        return vipImg;
    }

    @Override
    public CustomerScrollView customerScrollView() {
        return scrollView;
    }

    @Override
    public ImageView getHeaderView2() {
        return headerImg2;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public TextView vipTv() {
        return vipTV;
    }

    @Override
    public ImageView settingImg2() {
        return settingImg2;
    }

    @Override
    public void onScroll(int oldy, int y, boolean isUp) {
        // 根据滚动距离调整标题栏透明度
        int[] loc = new int[2];
        // The avatar's current screen top is read on every scroll event, so the threshold moves as
        // the header scrolls.
        headerImg.getLocationOnScreen(loc);
        int y0 = loc[1];
        float height = headerImg.getHeight() / 2;// /2
        // Threshold = half the avatar height plus its screen top, minus the title bar height.
        // Example: top 300, height 200 and title 120 give 100 + 300 - 120 = 280. The halving is
        // integer division, so a height of 201 also gives 100.
        float move_distance = height + y0 - titleLayout.getHeight();

        // With isUp false, a y up to the threshold gives alpha y / threshold (y 140 of 280 gives
        // 0.5), and beyond it the title is fully opaque. With isUp true the alpha changes only
        // while y is within the threshold. Past it nothing is set, so the last alpha stays.
        if (isUp == false && y <= move_distance) {
            TitleAlphaChange(y, move_distance);//恢复透明，背景透明，title透明
        } else if (isUp == false && y > move_distance) {
            TitleAlphaChange(1, 1);
        } else if (isUp == true && y > move_distance) {// header消失时伴随
        } else if (isUp == true && y <= move_distance) {
            TitleAlphaChange(y, move_distance);//显现背景透明，title透明
        }
    }

    /**
     * Alpha is |changeY| / |mHeaderHeight_px|, passed through an int step from 0 to 255, so it is
     * truncated to multiples of 1/255. For example, 0.5 becomes 127, about 0.498. The (1, 1) call
     * yields exactly 1.
     */
    private void TitleAlphaChange(int changeY, float mHeaderHeight_px) {
        float h = Math.abs(changeY);
        float alphascale = h / Math.abs(mHeaderHeight_px);
        int titleAlphahex = (int) (255 * alphascale);
        titleLayout.setAlpha(titleAlphahex / 255f);
    }
}
