/*
 * Holds the settings for an LQAlertDialog, with chainable setters that return this; LQAlertDialog
 * reads them through the getters once, while it is constructed. Fields left unset stay null,
 * except the logo, which defaults to -1, and cancelability, which defaults to true.
 */
package com.telvolor.simperbackup.views;

import android.content.Context;

public class LQDialogBuilder {
    private Context mContext;
    private OnOkListener mOnOkListener;
    private OnCloseListener mOnCloseListener;
    private String message, title, okName, closeName;
    /**
     * -1 means no logo; LQAlertDialog hides the logo view for it.
     */
    private int logoRes = -1;
    /**
     * Passed to setCanceledOnTouchOutside by LQAlertDialog.
     */
    private boolean isCancelable = true;

    public LQDialogBuilder(Context context) {
        mContext = context;
    }

    public LQDialogBuilder setOnCloseListener(OnCloseListener listener) {
        this.mOnCloseListener = listener;
        return this;
    }

    public LQDialogBuilder setOnOkListener(OnOkListener listener) {
        this.mOnOkListener = listener;
        return this;
    }

    public LQDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public LQDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Replaces any listener set by setOnCloseListener; whichever call comes last wins.
     */
    public LQDialogBuilder setCloseButton(String closeName, OnCloseListener listener) {
        this.closeName = closeName;
        this.mOnCloseListener = listener;
        return this;
    }

    /**
     * The same rule holds here: the later of this and setOnOkListener sets the OK listener.
     */
    public LQDialogBuilder setOkButton(String okName, OnOkListener listener) {
        this.okName = okName;
        this.mOnOkListener = listener;
        return this;
    }

    public LQDialogBuilder setLogoResource(int resId) {
        this.logoRes = resId;
        return this;
    }

    public int getLogoResource() {
        return this.logoRes;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isCancelable() {
        return this.isCancelable;
    }

    public LQDialogBuilder setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public OnCloseListener getOnCloseListener() {
        return mOnCloseListener;
    }

    public OnOkListener getOnOkListener() {
        return mOnOkListener;
    }

    public String getMessage() {
        return message;
    }

    public String getOkName() {
        return okName;
    }

    public String getCloseName() {
        return closeName;
    }
}
