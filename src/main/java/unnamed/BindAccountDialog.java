/*
 * Dialog with an account field and a real-name field. The constructor wires a text watcher and a
 * clear button to the account field and makes it the input view whose keyboard BaseDialog hides.
 * submit trims and checks both fields, then sends one WithdrawRequest through ApiClient2 at a
 * time. Success toasts, tells the listener, posts the event and dismisses; a 403 opens login, and
 * other failures toast the server message. destroy also drops a pending request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.galnonor.uisdk.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Binds the Alipay account withdrawals go to: the account (with a clear button) and the real name.
 * Both are required. A successful bind posts "message_bind_withdraw_account", which makes the
 * withdraw screen load the account again.
 */
public class BindAccountDialog extends BaseDialog {

    public static final String MESSAGE_BIND_WITHDRAW_ACCOUNT = "message_bind_withdraw_account";

    public EditText accountEdit;
    public EditText nameEdit;
    public View clearButton;
    public TextView confirmView;
    /** 0 until the account text is edited, 1 after. */
    public int inputState = 0;
    /**
     * Optional. It gets the submitted account and name after a successful bind, before the event
     * is posted.
     */
    public OnBindListener listener;
    /**
     * The request in flight, kept so that a new submit or destroy can cancel it.
     */
    public Subscription subscription;

    public interface OnBindListener {
        void onBind(String account, String realName);
    }

    public BindAccountDialog(Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        View content = LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_dialog_bind_account, null, false);
        accountEdit = content.findViewById(ResourceIds.id.et_account);
        nameEdit = content.findViewById(ResourceIds.id.et_name);
        clearButton = content.findViewById(ResourceIds.id.iv_clear);
        confirmView = content.findViewById(ResourceIds.id.tv_confirm);
        accountEdit.addTextChangedListener(new AfterTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        // Starts hidden, before any account text exists.
        clearButton.setVisibility(View.GONE);
        content.findViewById(ResourceIds.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setContentView(content);
        setInputView(accountEdit);
    }

    public static EditText getEditText(BindAccountDialog dialog) {
        return dialog.accountEdit;
    }

    public static View getClearButton(BindAccountDialog dialog) {
        return dialog.clearButton;
    }

    public static void setInputState(BindAccountDialog dialog, int state) {
        dialog.inputState = state;
    }

    public static OnBindListener listenerOf(BindAccountDialog dialog) {
        return dialog.listener;
    }

    public void setOnBindListener(OnBindListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the fields with the bound account, if any.
     */
    public void setAccount(WithdrawAccounBean account) {
        if (account != null) {
            accountEdit.setText(account.account);
            nameEdit.setText(account.real_name);
        }
        // setText fires the account field's watcher, so the state is reset afterwards. This keeps
        // prefilled text from counting as an edit.
        inputState = 0;
    }

    public void submit() {
        final String account = accountEdit.getText().toString().trim();
        final String realName = nameEdit.getText().toString().trim();
        // Both values are checked after trimming, so a field of only spaces gets the same toast as
        // an empty one.
        if (TextUtils.isEmpty(account)) {
            BaseActivity.showShortToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            BaseActivity.showShortToast("请输入真实姓名");
            return;
        }
        // The earlier subscription is cancelled first, so tapping confirm twice leaves only the
        // latest request to answer.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // account and realName are final, so the callback hands the listener exactly what was
        // sent.
        subscription = ApiClient2.getInstance().request(new WithdrawRequest(this, account, realName),
                new ApiCallback<CommBean<WithdrawIndexBean>>() {
                    @Override
                    public void onSuccess(CommBean<WithdrawIndexBean> bean) {
                        BaseActivity.showShortToast("绑定成功");
                        // The listener runs before the event is posted and before the dialog is
                        // dismissed.
                        if (listener != null) {
                            listener.onBind(account, realName);
                        }
                        EventBus.getDefault().post(Event.create(MESSAGE_BIND_WITHDRAW_ACCOUNT));
                        dismiss();
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        // 403 means not logged in: login opens with the "alipay_withdraw" source
                        // instead of a toast. An empty message shows nothing.
                        if (code == 403) {
                            AppRouter.openLogin(context, "alipay_withdraw");
                        } else if (!TextUtils.isEmpty(message)) {
                            BaseActivity.showShortToast(message);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Unsubscribing before the base destroy keeps a late reply from calling the listener or
        // posting the event.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.destroy();
    }
}
