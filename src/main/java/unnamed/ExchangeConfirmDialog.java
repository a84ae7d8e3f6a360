package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Asks before a balance item's red packet is exchanged: a message, "取消" and "确定".
 */
public class ExchangeConfirmDialog extends BaseDialog {
    public TextView messageText;
    public TextView confirmText;

    public ExchangeConfirmDialog(@NonNull Context context) {
        super(context, R.style.taoui_alpaDialog);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.taoui_dialog_exchange_confirm, null, false);
        messageText = root.findViewById(R.id.tv_exchange_message);
        confirmText = root.findViewById(R.id.tv_exchange_confirm);
        root.findViewById(R.id.tv_exchange_cancel).setOnClickListener(new ExchangeCancelClickListener(this));
        setContentView(root);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * The confirm button runs the listener; the dialog stays open until the caller closes it.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmText.setOnClickListener(listener);
    }
}
