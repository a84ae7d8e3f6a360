package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galnonor.uisdk.base.BaseActivity;

import java.io.Serializable;

/**
 * Base of the app's dialogs. A dialog gets its content through setData (DialogManager builds it
 * from a queued DialogManager.DialogBean). Shown from a BaseActivity, it is listed there while it
 * lives; when it is dismissed it leaves the list and the activity shows its next queued dialog.
 */
public class BaseDialog extends Dialog {

    public Context context;

    /**
     * The input field of the dialog, if any: focused on show when needInputFocus(), and its keyboard
     * is hidden on dismiss.
     */
    public EditText inputView;

    public boolean cancelable = true;

    public boolean destroyed;

    /**
     * The content view given to setContentView(View).
     */
    public View layoutView;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void setContentView(View view) {
        this.layoutView = view;
        super.setContentView(view);
    }

    /**
     * Closes the dialog (as dismiss).
     */
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Hands the dialog its content. The default ignores it.
     */
    public void setData(Serializable data) {
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }

    /**
     * True when the input field should take the focus and the keyboard as soon as it shows.
     */
    public boolean needInputFocus() {
        return false;
    }

    public void requestInputFocus() {
        if (inputView != null) {
            inputView.requestFocus();
        }
    }

    /**
     * True when the dialog should close when its activity resumes (e.g. it opened another page).
     */
    public boolean shouldDismissOnResume() {
        return false;
    }

    public void dismissOnResume() {
        dismiss();
    }

    /**
     * Whether the back key closes the dialog: by default as cancelable.
     */
    public boolean canDismissOnBack() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void onBackPressed() {
        if (canDismissOnBack()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDialog(this);
        }
        super.show();
        if (needInputFocus()) {
            requestInputFocus();
            if (getWindow() != null) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public void dismiss() {
        hideInput();
        boolean wasShowing = isShowing();
        super.dismiss();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.removeDialog(this);
            // The next queued dialog follows the one just closed, once the page's loads are done
            // (otherwise onAllLoaded brings it).
            if (wasShowing && !destroyed && !activity.isFinishing() && activity.isAllLoaded()) {
                activity.ensureDialogShown();
            }
        }
    }

    /**
     * Closes the dialog for good without bringing up the next queued one.
     */
    public void destroy() {
        destroyed = true;
        if (isShowing()) {
            dismiss();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).removeDialog(this);
        }
    }

    public void hideInput() {
        if (inputView != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }
}
