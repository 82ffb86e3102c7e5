package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.VersionPresenter;
import com.privezo.nms.ui.view.IVersionView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.update.UpdateUtils;

/**
 * 版本信息: shows the installed version and checks the server's on opening and on "检查更新".
 * Unlike the silent check at start (MainActivity passes false), the outcome is always told to the
 * user: UpdateUtils offers the update or toasts that the app is up to date.
 */
public class VersionActivity extends BaseActivity<VersionPresenter> implements IVersionView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int initLayout() {
        return R.layout.activity_version;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new VersionPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("版本信息");
        tvVersion.setText("当前版本 V" + AppUtils.getAppVersionName(this));
    }

    @Override
    protected void initData() {
        mPresenter.getVersionInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                mPresenter.getVersionInfo();
                break;
        }
    }

    @Override
    public void getVersionFinish(GetVersionRespBean bean) {
        if (bean != null && bean.getCode() == 200 && bean.getData() != null
                && !TextUtils.isEmpty(bean.getData().getUpgradeVersion())) {
            tvTips.setText("最新版本 V" + bean.getData().getUpgradeVersion());
        }
        // UpdateUtils also handles a null bean (toasts "已是最新版本").
        new UpdateUtils(this).update(bean, true);
    }
}
