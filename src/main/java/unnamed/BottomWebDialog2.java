package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Tip that an action needs login and the Taobao authorisation first: "去授权" runs the callback
 * and closes the tip, "取消" only closes it.
 */
public class BottomWebDialog2 extends BaseDialog {
    public Callback callback;

    public BottomWebDialog2(@NonNull Context context) {
        super(context, R.style.taoui_alpaDialog);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.taoui_dialog_tip, null, false);
        root.findViewById(R.id.tv_tip_cancel).setOnClickListener(new TipCancelClickListener(this));
        root.findViewById(R.id.tv_tip_confirm).setOnClickListener(new TipConfirmClickListener(this));
        setContentView(root);
    }

    public void setOnConfirmListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm();
    }
}
