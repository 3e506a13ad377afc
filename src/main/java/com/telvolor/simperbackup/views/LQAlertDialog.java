/*
 * Shows a message dialog built from an LQDialogBuilder: title, optional logo, message and two
 * buttons, with a native ad area. The constructor inflates the layout and fills every view from
 * the builder at once, so later changes to the builder are not reflected. Each button runs its
 * builder listener, if set, and then dismisses. showDialog decides from DataPreferent settings
 * whether to load the ad or hide its area, then shows the dialog.
 */
package com.telvolor.simperbackup.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.utils.FontUtils;

import contactlib.core.component.FaceBookAdsLayout;
import contactlib.core.listener.OnLoadedResponse;
import contactlib.core.util.DataPreferent;

public class LQAlertDialog extends Dialog {
    private TextView tvTitle, tvMessage, tvOK, tvClose;
    private ImageView ivLogo;
    private LQDialogBuilder builder;
    private TextView loadingAdsTv;
    private FaceBookAdsLayout myFbNative;

    private Context mContext;

    public LQAlertDialog(LQDialogBuilder builder) {
        this(builder, R.style.SquareDialogTheme);
    }

    public LQAlertDialog(LQDialogBuilder builder, int theme) {
        super(builder.getContext(), theme);
        this.builder = builder;
        this.mContext = builder.getContext();
        // Window features must be requested before setContentView, which follows.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Only governs touches outside the window; back-key cancelling is left at the Dialog
        // default.
        setCanceledOnTouchOutside(builder.isCancelable());
        initUIs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initUIs() {
        // Applies the app fonts to the inflated view tree, so setContentView must run before this.
        FontUtils.overrideFonts(mContext, getWindow().getDecorView().getRootView());
        tvTitle = findViewById(R.id.dlg_msg_tv_title);
        tvMessage = findViewById(R.id.dlg_msg_tv_content);
        ivLogo = findViewById(R.id.dlg_msg_iv_logo);
        tvOK = findViewById(R.id.dlg_msg_btn_ok);
        tvClose = findViewById(R.id.dlg_msg_btn_cancel);
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(builder.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.getTitle());
        }

        int iconRes = builder.getLogoResource();
        // -1 is LQDialogBuilder's default, meaning no logo was set.
        if (iconRes == -1) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setImageResource(iconRes);
        }

        tvMessage.setText(builder.getMessage());
        tvOK.setText(builder.getOkName());
        tvClose.setText(builder.getCloseName());

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (builder.getOnOkListener() != null) {
                    builder.getOnOkListener().onOk();
                }
                dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.getOnCloseListener() != null) {
                    builder.getOnCloseListener().onClose();
                }
                dismiss();
            }
        });
        // Either ad view may be absent from the layout; every use below checks for null.
        myFbNative = findViewById(R.id.myFaceBookAdsLayout2);
        loadingAdsTv = findViewById(R.id.myTextViewLoadingAds2);
        if (loadingAdsTv != null) {
            // The status label stays hidden until a load starts or a load callback reports.
            loadingAdsTv.setVisibility(View.GONE);
        }

        if (myFbNative != null) {
            // The callbacks only report the outcome in the status label.
            myFbNative.setOnLoadedResponse(new OnLoadedResponse() {
                @Override
                public void onSuccess() {
                    if (loadingAdsTv != null) {
                        loadingAdsTv.setVisibility(View.VISIBLE);
                        loadingAdsTv.setText("Loading successful");
                    }
                }

                @Override
                public void onFailed() {
                    if (loadingAdsTv != null) {
                        loadingAdsTv.setVisibility(View.VISIBLE);
                        loadingAdsTv.setText("Failed to load ad");
                    }
                }
            });
        }
    }

    public void showDialog() {
        String fbId = DataPreferent.getFBNativeId(mContext);
        // Ads load only when the stored show flag is 1 and a native ad id is stored; otherwise the
        // ad area and label are hidden.
        if (DataPreferent.getFBShow(mContext) == 1 && !fbId.equals("")) {
            if (myFbNative != null) {
                myFbNative.loadAds();
                if (loadingAdsTv != null) {
                    loadingAdsTv.setVisibility(View.VISIBLE);
                    loadingAdsTv.setText("Loading ads...");
                }
            } else {
                if (loadingAdsTv != null) {
                    loadingAdsTv.setVisibility(View.GONE);
                }
            }
        } else {
            if (myFbNative != null) {
                myFbNative.setVisibility(View.GONE);
            }
            if (loadingAdsTv != null) {
                loadingAdsTv.setVisibility(View.GONE);
            }
        }
        // Reached in every branch, with or without ads.
        show();
    }
}
