/*
 * A dialog that asks for the old password and the new password twice, and passes the pair to a
 * listener. OK runs its checks in a fixed order: each field must be filled, the new entries must
 * match, and the old entry must equal the host's stored password. The first check that fails shows
 * a toast and keeps the dialog open. Only when all pass does the dialog close and call submit. The
 * dialog itself does not change the password.
 */
package com.dorvorix.gateopener.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DialogSettingPwd extends BaseDialog<DialogSettingPwd> {
	@Bind(R.id.met_pwd_old)
	MaterialEditText metPwdOld;
	@Bind(R.id.met_password)
	MaterialEditText metPassword;
	@Bind(R.id.met_password_confirm)
	MaterialEditText metPasswordConfirm;

	private OnSubmitListener mOnSubmitListener;
	private SmsHost smsHost;

	public DialogSettingPwd(Context context, SmsHost smsHost, OnSubmitListener onSubmitListener) {
		super(context);
		mOnSubmitListener = onSubmitListener;
		this.smsHost = smsHost;
	}

	@Override
	public void setUiBeforShow() {

	}

	@Override
	public View onCreateView() {
		// Scales the dialog's width to 0.85 before its content view is inflated.
		widthScale(0.85f);
		View inflate = View.inflate(mContext, R.layout.dialog_setting_pwd, null);
		// Binding right after inflating sets the three fields before any click can reach click().
		ButterKnife.bind(this, inflate);

		return inflate;
	}

	@OnClick({R.id.btn_cancel, R.id.btn_ok})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				dismiss();
				break;
			case R.id.btn_ok:
				String oldPwd = metPwdOld.getText().toString();
				String newPwd = metPassword.getText().toString();
				String newPwdConfirm = metPasswordConfirm.getText().toString();
				String enter = mContext.getString(R.string.str_enter);

				if (FormatUtil.isEmpty(oldPwd)) {
					ToastUitl.showShort(enter + " " + mContext.getString(R.string.str_old_password));
					return;
				}
				if (FormatUtil.isEmpty(newPwd)) {
					ToastUitl.showShort(enter + " " + mContext.getString(R.string.str_new_password));
					return;
				}
				if (FormatUtil.isEmpty(newPwdConfirm)) {
					ToastUitl.showShort(enter + " " + mContext.getString(R.string.str_sure_new_password));
					return;
				}
				if (!newPwd.equals(newPwdConfirm)) {
					ToastUitl.showShort(mContext.getString(R.string.str_new_pwd_not_same));
					return;
				}
				// The stored password is checked last, so a missing field or mismatched new
				// entries are reported before a wrong old password.
				if (!smsHost.getPassword().equals(oldPwd)) {
					ToastUitl.showShort(mContext.getString(R.string.str_old_pwd_wrong));
					return;
				}

				// The dialog is dismissed before the listener runs, so submit executes with the
				// dialog already closed.
				dismiss();
				mOnSubmitListener.submit(oldPwd, newPwd);
				break;
		}
	}

	public interface OnSubmitListener {
		void submit(String oldPwd, String newPwd);
	}
}
