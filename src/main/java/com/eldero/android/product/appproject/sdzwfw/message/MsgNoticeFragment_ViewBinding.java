/*
 * Binds the three views of MsgNoticeFragment by resource id into its package-private fields and
 * clears them again on unbind. Utils.findRequiredViewAsType throws an exception naming the field
 * when the id is missing or the view has another type, so the layout must contain all three views.
 */
package com.eldero.android.product.appproject.sdzwfw.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgNoticeFragment_ViewBinding implements Unbinder {
    private MsgNoticeFragment target;

    public MsgNoticeFragment_ViewBinding(MsgNoticeFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.ll_nonotice, "field 'nodataExp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MsgNoticeFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.messageRv = null;
        target.nodataExp = null;
    }
}
