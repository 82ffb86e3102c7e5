/*
 * Edits the nickname. initPresenter reads the current value from the intent before initView puts
 * it in the field with the cursor at the end. save validates the field and sends a request bean
 * holding only the new nickname. editNickFinish then stores it and closes, or shows the server's
 * message. The nick field carries the value from save to editNickFinish.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.EditNickPresenter;
import com.privezo.nms.ui.view.IEditNickView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.EditView;

/**
 * 修改昵称. Starts with the "nick" extra in the field and sends the edited nickname. On success the
 * new nickname is saved as "nick" with "isupdate" set, so the account and mine screens show it
 * when they resume.
 */
public class EditNickActivity extends BaseActivity<EditNickPresenter> implements IEditNickView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.edt_nick)
    EditView edtNick;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Holds the intent extra at first, then the value last sent by save. editNickFinish stores
     * this field, not anything read from the response.
     */
    private String nick;

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // Read here because initView needs it. getStringExtra gives null when the extra is absent.
        nick = intent.getStringExtra("nick");
        mPresenter = new EditNickPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改昵称");
        edtNick.setText(nick);
        // The length comes from the field itself, so the cursor lands after whatever setText put
        // there.
        edtNick.setSelection(edtNick.getText().length());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Both ids share one handler, and the id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                save();
                break;
        }
    }

    private void save() {
        // Trimmed, so "  Tom " is sent as "Tom", and a name made only of spaces counts as empty.
        String newNick = edtNick.getText().toString().trim();
        if (TextUtils.isEmpty(newNick)) {
            ToastUtils.showToast("昵称不能为空");
            return;
        }
        // Stored before the request because editNickFinish saves this field on success.
        nick = newNick;
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        // Only the nickname is set on the request bean.
        param.setNickName(newNick);
        // The presenter fills in the stored userId.
        mPresenter.updateUserInfo(param);
    }

    @Override
    public void editNickFinish(UpdateInfoRespBean bean) {
        // Any other code keeps the screen open with the server's message, so the user can edit and
        // retry.
        if (bean.getCode() == 200) {
            ToastUtils.showToast("修改昵称成功");
            SpUtils.setParam(App.getContext(), "nick", nick);
            SpUtils.setParam(App.getContext(), "isupdate", true);
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
