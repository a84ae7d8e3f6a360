/*
 * Hosts a single dialog described by a DialogManager.DialogBean and closes when that dialog is
 * dismissed. Without data in the intent it finishes at once.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.DialogManager;

import java.io.Serializable;

import unnamed.FinishOnDismissListener;
import unnamed.ResourceIds;

public class DialogActivity extends BaseActivity {
    public static String pageName = "dialog_activity";

    public final static String EXTRA_DATA = "parameter_data";

    /**
     * Although the parameter is typed Serializable, data must be a DialogManager.DialogBean,
     * because onCreate casts the extra to that type.
     */
    public static void start(Context context, Serializable data, String sourcePage) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("parameter_source_page", sourcePage);

        context.startActivity(intent);
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_dialog);

        DialogManager.DialogBean data = (DialogManager.DialogBean) getIntent().getSerializableExtra(EXTRA_DATA);
        if (data != null) {
            // The bean is registered with DialogManager before showDialog. Finishing on dismiss
            // keeps the empty host activity from staying on screen.
            DialogManager.getInstance().addDialog(DialogActivity.this, data);
            showDialog().setOnDismissListener(new FinishOnDismissListener(this));
        } else {
            finish();
        }
    }
}
