/*
 * Shows one recruitment posting taken from the hosting activity's intent, together with the
 * poster's name and phone fetched through a presenter. It can also place a banner ad in the
 * ad_frame container. onCreateView reads the RecruitInfo, starts the user-info request for its
 * user id, then binds the fields in initView. The reply arrives in getUsedInfoSuccess, which
 * writes the name and phone on the UI thread. Numeric codes in the posting become text through
 * fixed if-chains, and two banner loaders, one per ad SDK, each place their view into
 * adFrameLayout.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.impl.UsedCarPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.BookCarViewer;
import com.torsato.zhaopin.mvp.viewer.UsedCarViewer;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.TTAdManagerHolder;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecruitDetailInfoFragment extends Fragment implements OnDateSetListener, BookCarViewer, UsedCarViewer {

    private ArrayList<String> mList = new ArrayList<>();
    private RecruitInfo mRecruitInfo;
    private ImageView mImageView;
    private TextView worknameView;
    private TextView workAddressView;
    private TextView workTimeView;
    private TextView workTypeView;
    private TextView payRangeView;
    private TextView updateTimeView;
    private TextView dutyDetailView;
    private TextView jobRequirementsView;
    private TextView jobTreatmentView;
    private TextView mMainTitleView;
    private TextView nameView;
    private TextView phoneView;
    /**
     * Set by the first app-download progress report from a banner and never reset afterwards.
     */
    private boolean mHasShowDownloadActive = false;
    private UsedCarPresenterImpl usedCarPresenter;
    private FrameLayout adFrameLayout;
    /**
     * Ad loader created by showChuanshanjiaBannerAd; it is null until then.
     */
    private TTAdNative mTTAdNative;
    /**
     * Container that is hidden when the Huawei banner is closed; it is distinct from
     * adFrameLayout, which receives the banner view.
     */
    private View adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruit_detail_info, container, false);
        // The activity's intent must carry a RecruitInfo under the key RecruitInfo, because both
        // the user lookup and every field in initView read from it.
        mRecruitInfo = (RecruitInfo) getActivity().getIntent().getSerializableExtra("RecruitInfo");
        usedCarPresenter = new UsedCarPresenterImpl(UsedCarInfoModelImpl.getInstance(), this);
        // The request is issued before initView runs. Its reply lands in getUsedInfoSuccess, which
        // writes into nameView and phoneView, both assigned by initView.
        usedCarPresenter.GetUserInfo(mRecruitInfo.getUserId());
        initView(view);
        return view;
    }

    private void initView(View view) {
        worknameView = view.findViewById(R.id.work_name);
        mImageView = view.findViewById(R.id.work_pic);
        // recruitType values 0, 1 and 2 pick the job title and picture; any other value leaves the
        // layout's defaults in place.
        if (mRecruitInfo.getRecruitType() == 0) {
            worknameView.setText(getContext().getText(R.string.driver));
            mImageView.setImageResource(R.mipmap.employed);
        } else if (mRecruitInfo.getRecruitType() == 1) {
            worknameView.setText(getContext().getText(R.string.hk_driver));
            mImageView.setImageResource(R.mipmap.hongkang_driver);
        } else if (mRecruitInfo.getRecruitType() == 2) {
            worknameView.setText(getContext().getText(R.string.dispatch));
            mImageView.setImageResource(R.mipmap.dispatch);
        }

        workAddressView = view.findViewById(R.id.work_address);
        workAddressView.setText(getContext().getString(R.string.work_address, mRecruitInfo.getWorkAddress()));

        workTimeView = view.findViewById(R.id.work_time);
        // workTime codes 0 to 5 each pick one phrase that is inserted into the work_time format
        // string. For example, code 2 fills work_time with time_three. Any other code leaves the
        // view's text as it was inflated.
        if (mRecruitInfo.getWorkTime() == 0) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_one)));
        } else if (mRecruitInfo.getWorkTime() == 1) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_tow)));
        } else if (mRecruitInfo.getWorkTime() == 2) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_three)));
        } else if (mRecruitInfo.getWorkTime() == 3) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_four)));
        } else if (mRecruitInfo.getWorkTime() == 4) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_five)));
        } else if (mRecruitInfo.getWorkTime() == 5) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_six)));
        }

        workTypeView = view.findViewById(R.id.work_type);
        // jobType 0 shows full time and 1 shows part time; other values set nothing.
        if (mRecruitInfo.getJobType() == 0) {
            workTypeView.setText(getContext().getText(R.string.full_time));
        } else if (mRecruitInfo.getJobType() == 1) {
            workTypeView.setText(getContext().getText(R.string.part_time));
        }

        payRangeView = view.findViewById(R.id.pay_range);
        // payRange codes 0 to 5 each select a fixed pay label, with 4 giving R.string.max and 5
        // giving face_to_face. Unknown codes leave the view untouched.
        if (mRecruitInfo.getPayRange() == 0) {
            payRangeView.setText(getContext().getText(R.string.one_five));
        } else if (mRecruitInfo.getPayRange() == 1) {
            payRangeView.setText(getContext().getText(R.string.five_one));
        } else if (mRecruitInfo.getPayRange() == 2) {
            payRangeView.setText(getContext().getText(R.string.one_onefive));
        } else if (mRecruitInfo.getPayRange() == 3) {
            payRangeView.setText(getContext().getText(R.string.onefive_towfive));
        } else if (mRecruitInfo.getPayRange() == 4) {
            payRangeView.setText(getContext().getText(R.string.max));
        } else if (mRecruitInfo.getPayRange() == 5) {
            payRangeView.setText(getContext().getText(R.string.face_to_face));
        }

        updateTimeView = view.findViewById(R.id.update_time);
        // updateTime is treated as milliseconds since the epoch and formatted in the device's
        // default time zone. A value of 1000 therefore prints as 1970-01-01 00:00:01 on a device
        // set to UTC.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strTime = sf.format(new Date(mRecruitInfo.getUpdateTime()));
        updateTimeView.setText(strTime);

        dutyDetailView = view.findViewById(R.id.duty_detail);
        dutyDetailView.setText(mRecruitInfo.getWorkDetail());
        jobRequirementsView = view.findViewById(R.id.job_requirements);
        jobRequirementsView.setText(mRecruitInfo.getJobRequirements());
        jobTreatmentView = view.findViewById(R.id.job_treatment);
        jobTreatmentView.setText(mRecruitInfo.getJobTreatment());
        nameView = view.findViewById(R.id.user_name);
        // Both views stay empty here and are filled once the user-info reply arrives.
        phoneView = view.findViewById(R.id.user_phone);

        adView = view.findViewById(R.id.ad_view);
        adFrameLayout = view.findViewById(R.id.ad_frame);
    }

    /**
     * Builds a 360x144 Huawei banner, attaches its listener and adds it to adFrameLayout. A
     * failure is only logged with its error code. Closing the ad hides the whole adView container
     * rather than removing the banner.
     */
    private void showHuaweiBannerAd() {
        BannerView bannerView = new BannerView(getContext());
        bannerView.setAdId("testw6vs28auh3");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_144);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int i) {
                Log.d("wdz", "errorCode: " + i);
            }

            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdImpression() {}

            @Override
            public void onAdLeave() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}
        });
        adFrameLayout.addView(bannerView);
        bannerView.loadAd(new AdParam.Builder().build());
    }

    private void showChuanshanjiaBannerAd(String id) {
        // The frame's existing layout params are edited in place, which sets its height to 300
        // pixels for the banner.
        ViewGroup.LayoutParams layoutParams = adFrameLayout.getLayoutParams();
        layoutParams.height = 300;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        // The slot requests the given code id, allows deep links and asks for creatives of 600 by
        // 257.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();
        //加载广告
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error empties the frame, so no earlier banner stays on screen.
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // return when there is no ad material
                if (ad == null) {
                    return;
                }
                //获取广告view并展示
                View bannerView = ad.getBannerView();
                // A missing view also returns early, which leaves whatever the frame held before.
                if (bannerView == null) {
                    return;
                }
                // 设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Clearing the frame first keeps at most one banner in it when a new one loads.
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(bannerView);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {}

                    @Override
                    public void onAdShow(View view, int type) {}
                });
                // Download callbacks are attached to the same ad object before its dislike icon is
                // enabled.
                bindDownloadListener(ad);
                //在banner中显示dislike icon
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // Choosing any dislike reason removes the banner from the frame;
                        // cancelling keeps it.
                        adFrameLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {}
                });

            }
        });
    }

    /**
     * Attaches app-download callbacks to the banner. Only onDownloadActive acts: its first call
     * flips mHasShowDownloadActive to true, and later progress reports leave it set.
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}

            @Override
            public void onInstalled(String fileName, String appName) {}

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
        });
    }

    /**
     * This date-picker callback is required by OnDateSetListener, and the chosen time is ignored.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void getUsedInfoSuccess(RspLoginDTO rspLoginDTO) {
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;
        // runOnUiThread puts the view writes on the main thread, whichever thread delivers the
        // reply. The name and phone are copied exactly as returned.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nameView.setText(rspLoginDTO.getName());
                phoneView.setText(rspLoginDTO.getPhone());
            }
        });
    }

    /**
     * The BookCarViewer and UsedCarViewer callbacks from here down have empty bodies. Order info,
     * success, failure, login and error reports therefore leave this screen unchanged.
     */
    @Override
    public void initOrderInfo(OrderInfo info) {

    }

    @Override
    public void success() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void failNoLogin() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void bookSucceed(OrderInfo bookInfo) {

    }
}
