/*
 * Shows one used-car listing. onCreateView looks the entry up in UsedCarInfoModelImpl by the
 * "order" intent extra, fills the text fields from it, and asks UsedCarPresenterImpl for the
 * poster's user details, which arrive later in getUsedInfoSuccess. The four picture URLs feed a
 * four-page ViewPager and a matching row of small indicator images, and GuidePageChangeListener
 * highlights the indicator for the page shown. Two banner helpers can place an HMS or an openadsdk
 * banner into the ad_frame container. Most of the other viewer callbacks have empty bodies.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.UsedCarPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.mvp.viewer.UsedCarViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.utils.ImageUtil;
import com.torsato.zhaopin.utils.TTAdManagerHolder;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.TaskItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsedCarDetailFragment extends Fragment implements UpdateInfoViewer, UsedCarViewer {
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private ViewGroup group;
    /**
     * One indicator per page, at the same index as viewPages and picUrl.
     */
    private ImageView[] imageViews;
    private ImageView imageView;
    private TextView driverView;
    private TextView nameView;
    private TextView phoneView;
    private TextView hkDriverView;
    private TextView qbDriverView;
    private Button mCnButton;
    private Button mHkButton;
    private LoadDialog mDialog;
    private TextView cartimeView;
    private TextView carmileageView;
    private TextView carpriceView;
    private TextView cartonnageView;
    private TextView carcardheadView;
    private TextView carcontentView;
    private TextView updateTimeView;

    private LinearLayout bsContainer;
    private LinearLayout dsContainer;
    private LinearLayout jsContainer;
    private OrderPresenter orderPresenter;
    private boolean mFlag = true;
    private OrderInfo mTask;
    private TaskItemView taskView;
    private UsedCarInfo info;
    private UsedCarPresenterImpl usedCarPresenter;
    private FrameLayout adFrameLayout;
    /**
     * viewPages and picUrl are parallel lists: the page at index i shows the URL at index i.
     */
    private List<View> viewPages = new ArrayList<>();
    private List<String> picUrl = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String id = getActivity().getIntent().getStringExtra("order");
        // The lookup must find an entry for the id, because the user request, the picture URLs and
        // initView all read info without a null check.
        info = UsedCarInfoModelImpl.getInstance().findUsedCarInfo(id);
        usedCarPresenter = new UsedCarPresenterImpl(UsedCarInfoModelImpl.getInstance(), this);
        usedCarPresenter.GetUserInfo(info.getUserId());
        // The order of these four adds sets the page order. initPointer also reads picUrl by index
        // up to viewPages.size(), so picUrl needs at least as many entries as there are pages
        // (four).
        picUrl.add(info.getUrl1());
        picUrl.add(info.getUrl2());
        picUrl.add(info.getUrl3());
        picUrl.add(info.getUrl4());
        /** 1.实例化布局对象 */
        View view = inflater.inflate(R.layout.fragment_used_car_detail, container, false);
        /** 2.实例化控件对象 */
        initView(view);
        /** 4.实例化适配器*/
        initPageAdapter();
        /** 5.显示指引图 */
        initPointer();
        /** 6.设置适配器和页面切换监听 */
        initEvent();

        return  view;
    }

    /**
     * Runs last, once the adapter exists. The listener then keeps the indicators built by
     * initPointer in step with page changes.
     */
    private void initEvent() {
        // 设置适配器
        viewPager.setAdapter(adapter);
        //设置一页面更改事件监听器
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Each of the four page layouts is inflated once and kept. The adapter hands out the same View
     * objects every time, so destroyItem must remove a page from its container before
     * instantiateItem can add it again; a view that still has a parent cannot be added a second
     * time.
     */
    private void initPageAdapter() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View b1 = inflater.inflate(R.layout.view_used_car_pic1, null);//第一页
        View b2 = inflater.inflate(R.layout.view_used_car_pic2, null);//第二页

        View b3 = inflater.inflate(R.layout.view_used_car_pic3, null);//第三页

        View b4 = inflater.inflate(R.layout.view_used_car_pic4, null);//第四页

        viewPages.add(b1);
        viewPages.add(b2);
        viewPages.add(b3);
        viewPages.add(b4);

        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();//页面的个数
            }
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page view is also its own key object, so checking identity is enough.
                return view == o;//判断 "滑动生成和切换的View是不是同一个View"
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //销毁一个页面
                container.removeView(viewPages.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //生成一个页面
                View page = viewPages.get(position);
                ImageView picView = page.findViewById(R.id.pic);
                 // The picture is loaded again each time the pager re-creates the page, not only
                 // the first time.
                 ImageUtil.loadImageFit(picUrl.get(position), picView);
                container.addView(page);
                return page;
            }
        };
    }

    /**
     * Must run after info is set, since every text here is built from it. The car-age, mileage,
     * price, tonnage and cardhead values go through format strings, and the description is shown
     * as it is.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        group = view.findViewById(R.id.viewGroup);
        cartimeView = view.findViewById(R.id.car_time);
        cartimeView.setText(getContext().getString(R.string.car_age, info.getCarAge()));
        carmileageView = view.findViewById(R.id.car_mileage);
        carmileageView.setText(getContext().getString(R.string.car_mileage_itme,  info.getCarMileage()));
        carpriceView = view.findViewById(R.id.car_price);
        carpriceView.setText(getContext().getString(R.string.car_price_item,  info.getCarPrice()));
        cartonnageView = view.findViewById(R.id.car_tonnage);
        // Tonnage is turned into a String before formatting; the other values are passed as they
        // are.
        cartonnageView.setText(getContext().getString(R.string.car_tonnage_itme,  String.valueOf(info.getCarTonnage())));
        carcardheadView = view.findViewById(R.id.car_cardhead);
        carcardheadView.setText(getContext().getString(R.string.car_cardhead_item,  info.getCarCardHead()));
        carcontentView = view.findViewById(R.id.car_detail);
        carcontentView.setText(info.getCarDescribe());

        nameView = view.findViewById(R.id.user_name);
        phoneView = view.findViewById(R.id.user_phone);
        updateTimeView = view.findViewById(R.id.update_time);
        // getUpdateTime is read as epoch milliseconds. The pattern uses year, month and day
        // markers in Chinese characters plus 24-hour time, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(info.getUpdateTime());
        String timeStr = sdf.format(date);
        updateTimeView.setText(timeStr);

        adFrameLayout = view.findViewById(R.id.ad_frame);
    }
//    华为广告
    private void showHuaweiBannerAd() {
        BannerView bannerView = new BannerView(getContext());
        bannerView.setAdId("testw6vs28auh3");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_144);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailed(int error) {
                Log.d("dev","errorCode: " + error);
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdLeave() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdImpression() {
            }
        });
        adFrameLayout.addView(bannerView);
        // 调用 BannerView.loadAd 接口加载广告
        AdParam adParam2 = new AdParam.Builder().build();
        bannerView.loadAd(adParam2);
    }

    /**
     * Forces ad_frame's height to 300 px, then asks openadsdk for a banner with the given code id
     * and a 600x257 image size. The container is emptied on an error or when the user picks a
     * dislike reason.
     */
    private void showChuanshanjiaBannerAd(String codeId) {
        adFrameLayout.getLayoutParams().height = 300;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257).build();
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A null ad or a null banner view leaves the container as it is.
                if (ad == null) {
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Emptying the container first means a repeated load replaces the banner instead
                // of stacking a second one.
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(bannerView);
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                bindDownloadListener(ad);
                //在banner中显示dislike icon
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        adFrameLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

    }
    /**
     * Only onDownloadActive has a body: the first time an ad's app download reports progress, it
     * sets mHasShowDownloadActive.
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }
    //实现指引小圆点
    private void initPointer() {
        // Needs viewPages from initPageAdapter and group from initView, which is why onCreateView
        // calls the three in that order. Each indicator is 45x45 px with 20 px of padding on the
        // left and right, and it loads the matching page's picture.
        imageViews = new ImageView[viewPages.size()];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(45, 45));
            imageView.setPadding(20, 0, 20, 0);
            imageViews[i] = imageView;
            ImageUtil.loadImageFit(picUrl.get(i), imageViews[i]);
            group.addView(imageViews[i]);
        }
    }

    @Override
    public void getUsedInfoSuccess(RspLoginDTO rspLoginDTO) {
        // A reply that comes after the user has left the screen is dropped.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread makes the text updates run on the main thread, whatever thread delivers
        // the reply.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nameView.setText(rspLoginDTO.getName());
                phoneView.setText(rspLoginDTO.getPhone());
            }
        });
    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO dto) {
        // The posted runnable has an empty body, so this reply has no visible effect.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void getSendInfoFail() {
    }
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int pageIndex) {
            // Example with four pages and page 2 selected: indicator 2 gets the driver background
            // and indicators 0, 1 and 3 get splash. Every pass of the loop sets the selected one
            // again.
            Log.d("dev", "position: " + pageIndex);
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[pageIndex]
                        .setBackgroundResource(R.mipmap.driver);
                if (pageIndex != i) {
                    imageViews[i]
                            .setBackgroundResource(R.mipmap.splash);
                }
            }
        }
    }
    private class DispatchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();

        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void success() {

    }


    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO rspCOrderListDTO) {

    }

    @Override
    public void fail() {

    }

    @Override
    public void failNoLogin() {

    }
}
