/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and routes clicks on
 * five views (back, send code, the two visibility toggles and confirm) to onViewClicked. Every
 * lookup is required, so the layout must already be in place when the constructor runs. unbind
 * reverses the work by nulling the activity's fields and removing the listeners installed here.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.EditView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings have already been released.
     */
    private ForgetPasswordActivity target;

    /**
     * Each of these holds one clickable view, so unbind can still detach its listener after the
     * activity's matching field has been nulled.
     */
    private View view2131296500;
    private View view2131296799;
    private View view2131296519;
    private View view2131296766;
    private View view2131296518;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, and the message names the field and
        // method. A layout missing a bound view therefore fails at bind time instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296500 = view;
        // The debouncing listener suppresses clicks that follow in quick succession, so a double
        // tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step; a view of the wrong type
        // throws with the field name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code_send, "field 'tvCodeSend' and method 'onViewClicked'");
        target.tvCodeSend = Utils.castView(view, R.id.tv_code_send, "field 'tvCodeSend'", TextView.class);
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditView.class);
        view = Utils.findRequiredView(source, R.id.iv_password_set, "field 'ivPasswordSet' and method 'onViewClicked'");
        target.ivPasswordSet = Utils.castView(view, R.id.iv_password_set, "field 'ivPasswordSet'", ImageView.class);
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", EditView.class);
        view = Utils.findRequiredView(source, R.id.iv_password_set_again, "field 'ivPasswordSetAgain' and method 'onViewClicked'");
        target.ivPasswordSetAgain = Utils.castView(view, R.id.iv_password_set_again, "field 'ivPasswordSetAgain'", ImageView.class);
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131296799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call to unbind throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.clTitle = null;
        target.edtPhone = null;
        target.edtCode = null;
        target.tvCodeSend = null;
        target.edtPassword = null;
        target.ivPasswordSet = null;
        target.edtPasswordAgain = null;
        target.ivPasswordSetAgain = null;
        target.tvOk = null;

        // The listeners are removed so these views stop referring to the activity through the
        // anonymous listener classes.
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296799.setOnClickListener(null);
        view2131296799 = null;
    }
}
