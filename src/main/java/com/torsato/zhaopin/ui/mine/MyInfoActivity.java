/*
 * Shows the logged-in user's own info. It stores that user's auth info, taken from
 * AuthInfoModelImpl by login name, on its own intent, then places a fragment chosen by the stored
 * user type into fl_content and sets a matching title.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.BaseActivity;
import com.torsato.zhaopin.ui.auth.AuthInfoConfigmActivityFragment;
import com.torsato.zhaopin.ui.auth.EmployedAuthInfoConfigmActivityFragment;
import com.torsato.zhaopin.utils.SharedPfUtil;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_my_info);
        initToolBar();
        // The info fragments read the stored auth info from this activity's intent.
        getIntent().putExtra(AuthInfoConfigmActivityFragment.AUTH_INFO,
                AuthInfoModelImpl.getInstance().getAdminAuthInfo(SharedPfUtil.getLoginName(this)));
        // Must run after the putExtra above, so the chosen fragment finds the info when it reads
        // the intent.
        initFragment();
    }

    /**
     * Dispatch users get AuthInfoConfigmActivityFragment and employed users get the employed
     * variant. Hong Kong drivers and every other type share MyInfoActivityFragment, each with its
     * own title.
     */
    private void initFragment(){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        if(SharedPfUtil.getUserType(this)==RspLoginDTO.USER_TYPE_DISPATCH){
            transaction.replace(R.id.fl_content,new AuthInfoConfigmActivityFragment());
            setTitle(R.string.dispathc_info_configm);//分单认证提交信息
        }else if(SharedPfUtil.getUserType(this)==RspLoginDTO.USER_TYPE_EMPLOYED){
            transaction.replace(R.id.fl_content,new EmployedAuthInfoConfigmActivityFragment());
            setTitle(R.string.employed_info_configm);//雇佣认证提交信息
        }else if(SharedPfUtil.getUserType(this)==RspLoginDTO.USER_TYPE_HONGKANG_DRIVER){
            transaction.replace(R.id.fl_content,new MyInfoActivityFragment());
            setTitle(R.string.user_type_hongkang_driver_auth_info);//香港司机认证
        }else {
            transaction.replace(R.id.fl_content, new MyInfoActivityFragment());
            setTitle(R.string.user_type_driver_auth_info);//大陆司机认证
        }
        // The commit schedules the replace. The fragment is attached after this returns, not at
        // once.
        transaction.commit();
    }
}
