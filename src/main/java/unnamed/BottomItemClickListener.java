package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * A row of the bottom dialog: reports its text to the dialog's item listener (when set).
 */
public class BottomItemClickListener implements View.OnClickListener {
    public final BottomDialog dialog;
    public final String text;

    public BottomItemClickListener(BottomDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (BottomDialog.getItemClickListener(dialog) != null) {
            BottomDialog.getItemClickListener(dialog).onItemClick(text);
        }
    }
}
